/*
 * Configures the shared statistics app for this game: it supplies the ad and analytics
 * identifiers, the number limits, the display names, a support address and a key string. Its
 * factory methods return this package's DrawDataHTTP, OneDraw and WinningNumberSum, which tie the
 * shared code to this game's draw file, line format and sum ranges. The number limits set here
 * match the sum ranges defined in WinningNumberSum.
 */
package com.evbetor.ultimatepowerballstatistics;

import android.content.Context;

import com.evbetor.libraryultimatestatistics.AMainBase;
import com.evbetor.libraryultimatestatistics.DrawDataHTTPBase;
import com.evbetor.libraryultimatestatistics.OneDrawBase;
import com.evbetor.libraryultimatestatistics.WinningNumberSumBase;
import com.evbetor.libraryultimatestatistics.WinningNumbers;

public class APowerBallMain extends AMainBase {

    @Override
    protected  String               getAddMobBannerID(){
        return "ca-app-pub-0000000000000000/0000000000";
    }

    @Override
    protected  String               getAddMobInterstitialID(){
        return "ca-app-pub-0000000000000000/0000000000";
    }

    @Override
    public String GetAppEmailName(){
        return getResources().getString(R.string.app_email_name);
    }

    @Override
    protected String getGoogleAnalyticsTrackerID(){
        return "UA-00000000-0";
    }

    /**
     * Upper bound of the five main numbers. The main-number sum ranges end at 335, which is
     * 65+66+67+68+69, the largest five distinct numbers up to this bound.
     */
    @Override
    public int      MAX_WINNING_NUMBER(){
        return 69;
    }

    /**
     * Upper bound of the separate Powerball number. With it, the highest sum including the
     * Powerball is 335+26 = 361, the end of the last range in sumListPB.
     */
    @Override
    public int      MAX_PB_WINNING_NUMBER(){
        return 26;
    }

    @Override
    public DrawDataHTTPBase   getDataHTTPClass(Context con){
        return new DrawDataHTTP(con);
    }
    /**
     * Wraps one raw line of the draws file in this game's comma-separated line parser.
     */
    @Override
    protected OneDrawBase     getOneDrawClass(String line){
        return new OneDraw(line);
    }
    @Override
    protected WinningNumberSumBase  getWinningNumberSumClass(WinningNumbers winningNumbers){
        return new WinningNumberSum(winningNumbers);
    }
    @Override
    protected String                getPowerBallName(){
        return "PowerBall";
    }
    @Override
    protected String                getPowerBallNameWithSpace(){
        return "Power Ball";
    }

    @Override
    protected String     getSupportEMail(){
        return "support@mail.example";
    }

    @Override
    protected Boolean   showHelp(){
        return true;
    }

    /**
     * Builds the result from a fixed prefix, a 341-character slice of _tmp (indices 196 up to but
     * not including 537) and a fixed suffix.
     */
    @Override
    protected String getAppRSAPublicKeyBase64(){
        String ret_val;
        String _tmp = new String("SEz6rQBmtMzxwsj8qJ1AsdCMI5uK31gtErDIr1NstPcjBWhg7ZxC0wYDvrWdkyzc4S4LFrxiYdXcSKaxKgRhpABrpBlaESq6YHaI9Zl3H0QFEYenNXE7PNVqmsFU5XX8J2KKUwxRcvC9Vm08qyB7lDHnojHsNmrM9EB5LgtO7LjdGLzor1uARm6dCrI9qigVasYY5IdNazRYxZpBvP3fJv9E0R65eHzIft090GEvWZdwPLB8uBz8KZH7HsmYJo3sEHBuv7wyD4362NvxDLOZ2Nn74Kz8e0teYMnNDgfqaEoK+VMvp5NSCl6OgDE0V9mIFPRmPbM1/oBO84MDxTOnAnyrIppcVlUO6dynccXO2wT2CZO2kUGKzfXI0/u3tL72Gy8DL4u58d/seG6b+MwlXIPLEvXnZxgNP4FmGxyYKV3xYn3KfkEL9DpZ/AcSTpeWHpHpTmyCwgMAvIrIZeKlDsRdwP9xbph4aEf7zwR0TFX1GIxxs/R417pEPw1ObJeZbkpZ+aOdqOvYeNtlZgUJl+MT+qo7bxIUuT5T1JJjZckqKqv2CvHfIm4eGdeiIk7iMFZA9aRkC1K2AbjbLL91aG8lMqHE57FEwsUmmh5WA4IYrq2pvAdKdqDHe7okKt4SAYUR2yGpFoVxeOThdT77jgkM2vEwV2Ij3Av5G3MLg");
        // the key body is a slice of the padded string, wrapped in the fixed key header and exponent
        ret_val = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA" + _tmp.substring(196,537) + "wIDAQAB";
        return ret_val;
    }
}
