/*
 * Parses one comma-separated draw line into a date string and six numbers. Fields 1 to 3 form the
 * date, fields 4 to 8 hold the five main numbers and field 9 holds the Powerball.
 */
package com.evbetor.ultimatepowerballstatistics;

import com.evbetor.libraryultimatestatistics.OneDrawBase;

public class OneDraw extends OneDrawBase {
    public OneDraw(String line){
        super(line);
    }

    @Override
    protected void initLine(String line){
        strDrawLine = line;
        String[]        _array = strDrawLine.split(",");
        // Lines with fewer than 10 fields set only strDrawLine and leave the date and numbers as
        // they were.
        if (_array.length >= 10){
            // Single-digit parts get a leading zero, so 10,7,2015 becomes 10/07/2015.
            strDate = (_array[1].length() < 2 ? "0" : "") + _array[1] + "/" + (_array[2].length() < 2 ? "0" : "") + _array[2] + "/" + _array[3];
            // Integer.valueOf throws NumberFormatException on a non-numeric field, such as a
            // header line.
            nr1 = Integer.valueOf(_array[4]);
            nr2 = Integer.valueOf(_array[5]);
            nr3 = Integer.valueOf(_array[6]);
            nr4 = Integer.valueOf(_array[7]);
            nr5 = Integer.valueOf(_array[8]);
            nrPB = Integer.valueOf(_array[9]);
            setNumbers(  nr1, nr2, nr3, nr4, nr5, nrPB );
        }
    }
}
