/*
 * Fills two lists of sum ranges used for statistics. sumList buckets the sum of the five main
 * numbers, and sumListPB buckets the sum including the Powerball. Each NumberSum is given a start,
 * an end and 0 as its third argument.
 */
package com.evbetor.ultimatepowerballstatistics;

import com.evbetor.libraryultimatestatistics.NumberSum;
import com.evbetor.libraryultimatestatistics.WinningNumberSumBase;
import com.evbetor.libraryultimatestatistics.WinningNumbers;

public class WinningNumberSum extends WinningNumberSumBase {
    public WinningNumberSum(WinningNumbers winningNumbers) {
        super(winningNumbers);
    }

    @Override
    public void initSumBeginEndValues(){
        // sum ranges of the five main numbers
        sumList.add(new NumberSum(  15, 49  , 0    ));
        sumList.add(new NumberSum(  50, 85  , 0    ));
        sumList.add(new NumberSum(  86, 121 , 0    ));
        sumList.add(new NumberSum(  122, 156, 0    ));
        sumList.add(new NumberSum(  157, 192, 0    ));
        sumList.add(new NumberSum(  193, 228, 0    ));
        sumList.add(new NumberSum(  229, 263, 0    ));
        sumList.add(new NumberSum(  264, 299, 0    ));
        sumList.add(new NumberSum(  300, 335, 0    ));

        // sum ranges including the Powerball
        sumListPB.add(new NumberSum(  16, 53  , 0    ));
        sumListPB.add(new NumberSum(  54, 91  , 0    ));
        sumListPB.add(new NumberSum(  92, 130 , 0    ));
        sumListPB.add(new NumberSum(  131, 168, 0    ));
        sumListPB.add(new NumberSum(  169, 207, 0    ));
        sumListPB.add(new NumberSum(  208, 245, 0    ));
        sumListPB.add(new NumberSum(  246, 284, 0    ));
        sumListPB.add(new NumberSum(  285, 322, 0    ));
        sumListPB.add(new NumberSum(  323, 361, 0    ));
    }
}
