/*
 * Tells the shared loader where this game's draw data lives: the saved file name, the CSV download
 * address and the bundled raw resource. It also reads the saved file back into a list of draw
 * lines. Reading keeps only the lines from a fixed marker draw onward, then reverses them, so the
 * list runs opposite to the file order.
 */
package com.evbetor.ultimatepowerballstatistics;

import android.content.Context;

import com.evbetor.libraryultimatestatistics.DrawDataHTTPBase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

public class DrawDataHTTP extends DrawDataHTTPBase{
    public DrawDataHTTP(Context applicationContext){
        super(applicationContext);
    }

    @Override
    public String   DRAWS_TXT_FILE(){
        return "powerball_draws.txt";
    }

    @Override
    public String   URL_DRAWS(){
        return "http://txlottery.org/export/sites/lottery/Games/Powerball/Winning_Numbers/powerball.csv";
    }

    @Override
    public int          GET_RAW_DRAWS_DATA(){
        return R.raw.powerball_draws;
    }

    @Override
    public ArrayList<String>         readDrawsFile() throws Exception {
        // only draws from this line onward use the current number matrix
        String      FIRST_NEW_MATRIX_DRAW_LINE = "Powerball,10,7,2015,52,40,48,18,30,9,3";
        // Lines are skipped until one equals the marker exactly. From then on begin_read stays
        // true and every later line is kept, so if the marker is absent the list comes back empty.
        boolean         begin_read = false;
        try {
            File file = context.getFileStreamPath(DRAWS_TXT_FILE());
            ArrayList<String> _list = new ArrayList<>();
            if (file.exists()) {
                FileInputStream fIn = context.openFileInput(DRAWS_TXT_FILE());
                InputStreamReader isr = new InputStreamReader(fIn);
                BufferedReader buffreader = new BufferedReader(isr);
                String readSLine = buffreader.readLine();
                // Reading stops at end of file or at the first line of 10 characters or fewer, so
                // a blank line ends the read and anything after it is ignored.
                while (readSLine != null && (readSLine.length() > 10)) {
                    if (readSLine.equals(FIRST_NEW_MATRIX_DRAW_LINE) || begin_read){
                        begin_read = true;
                        _list.add(readSLine);
                    }
                    readSLine = buffreader.readLine();
                }
                fIn.close();
                // With file lines marker, B, C, the list is returned as C, B, marker.
                Collections.reverse(_list);
            } else {
                // A missing file is reported as an Exception, not as an empty list.
                throw new Exception("Can't open file: " + DRAWS_TXT_FILE());
            }
            return  _list;
        } catch (IOException e) {
            e.printStackTrace();
            throw new Exception("Draws data load error. "+e.getMessage());
        }
    }
}
