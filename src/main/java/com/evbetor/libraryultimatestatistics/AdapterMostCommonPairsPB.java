package com.evbetor.libraryultimatestatistics;

import java.util.ArrayList;

/**
 * Rows of FMostCommonPairsPB: the ball number (nr1) marked isPB, then the main number (nr2).
 */
public class AdapterMostCommonPairsPB extends AdapterMostCommonPairs
{
    public AdapterMostCommonPairsPB(ArrayList<NumberPair> pairs)
    {
        super(pairs, true);
    }
}
