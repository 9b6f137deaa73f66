/*
 * Fills one entry for each index from 0 through WINNING_NUMBER_COUNT with a count supplied by
 * winNR.getCountRepatingNumbersByDrawings. It turns those counts into whole percentages of their
 * total and then adjusts the largest percentage so the sum comes to 100. The constructor builds
 * and fills the list once. The orderTableBy... methods re-sort that same list in place, and
 * getRepeatingList hands it out directly.
 */
package com.evbetor.libraryultimatestatistics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class WinningNumberRepeatings extends WinningNumberBase
{
    /**
     * Created in the constructor and never replaced; sorting only reorders it.
     */
    private ArrayList<NumberRepeating> listRepeating = null;

    public ArrayList<NumberRepeating> getRepeatingList()
    {
        return listRepeating;
    }

    public WinningNumberRepeatings(WinningNumbers winningNumbers)
    {
        super(winningNumbers);

        listRepeating = new ArrayList<NumberRepeating>();

        // The bound is inclusive, so WINNING_NUMBER_COUNT 5 gives six entries for indices 0..5.
        for (int index=0; index <= AMainBase.WINNING_NUMBER_COUNT; index++)
        {
            NumberRepeating nr = new NumberRepeating(index);
            listRepeating.add(nr);
        }

        initData();
    }


    /**
     * Runs three passes: collect counts and their total, convert each count to a rounded
     * percentage while tracking the largest, and sum the percentages so the largest can absorb the
     * rounding drift.
     */
    private void initData()
    {
        Log.e("WinningNumberRepeatings", "initData() BEGIN ...");

        int index = 0;
        int sumCount = 0;

        for (index=0; index<listRepeating.size(); index++)
        {
            NumberRepeating nr = listRepeating.get(index);

            // fills nr.count
            winNR.getCountRepatingNumbersByDrawings(nr);

            // This total across all entries is the denominator for every percentage below.
            sumCount += nr.count;
        }

        // Percent count ..
        // global for each repeating
        NumberRepeating maxPercent = null;
        for (index=0; index<listRepeating.size(); index++)
        {
            NumberRepeating nr = listRepeating.get(index);

            // The int product count*100 is divided as a float and rounded per entry, which is why
            // the sum can drift from 100; three entries with count 1 each give 33.33, which rounds
            // to 33.
            nr.percent = Math.round(  ((nr.count * 100) / (float)sumCount) );

            // The strict comparison keeps the first entry among tied maxima.
            if (maxPercent == null)
                maxPercent = nr;
            else
            if (maxPercent.percent < nr.percent)
                maxPercent = nr;
        }

        // check sum of percents ...
        int percentSum = 0;
        // With counts 1,1,1 the sum is 99, so the first entry becomes 33 - (99 - 100) = 34 and the
        // total is 100; the adjustment is skipped when the largest percentage is 0.
        for (index=0; index<listRepeating.size(); index++)
        {
            NumberRepeating nr = listRepeating.get(index);
            percentSum += nr.percent;
        }

        // correct Max value of percent due rounded 0,5 for each value of percent
        if (maxPercent.percent > 0)
            maxPercent.percent = maxPercent.percent - (percentSum - 100);

        Log.e("WinningNumberRepeatings", "initData() END");
    }

    /**
     * Reads the percentages after the adjustment; starts at 0, so an empty list gives 0.
     */
    public int getMaxPercent()
    {
        int res = 0;

        for(int index=0; index<listRepeating.size(); index++)
        {
            NumberRepeating nr = listRepeating.get(index);

            if (nr.percent > res)
                res = nr.percent;
        }

        return res;
    }

    /**
     * Scans the list in whatever order it is in and returns the first match; returns 0 when no
     * entry matches, which looks the same as a real 0%.
     */
    public int getPercentCountOfSameNumbers(int countOfSameNumbers)
    {
        int res = 0;

        for(int index=0; index<listRepeating.size(); index++)
        {
            NumberRepeating nr = listRepeating.get(index);

            if (nr.countOfSameNumbers == countOfSameNumbers)
            {
                res = nr.percent;
                break;
            }
        }

        return res;
    }

    /**
     * The keys come from NumberRepeating; each DESC comparator puts the greater key first and its
     * partner puts the smaller key first.
     */
    public class RepeatOrderBySameNumberDESC implements Comparator<NumberRepeating>
    {
        public int compare(NumberRepeating rep1, NumberRepeating rep2)
        {
            return rep1.countOfSameNumbers > rep2.countOfSameNumbers ? -1 : 1;
        }
    }

    public class RepeatOrderBySameNumber implements Comparator<NumberRepeating>
    {
        public int compare(NumberRepeating rep1, NumberRepeating rep2)
        {
            return rep1.countOfSameNumbers > rep2.countOfSameNumbers ? 1 : -1;
        }
    }

    public class RepeatOrderByPercentDESC implements Comparator<NumberRepeating>
    {
        public int compare(NumberRepeating rep1, NumberRepeating rep2)
        {
            return rep1.orderByPercent(true) > rep2.orderByPercent(true) ? -1 : 1;
        }
    }

    public class RepeatOrderByPercent implements Comparator<NumberRepeating>
    {
        public int compare(NumberRepeating rep1, NumberRepeating rep2)
        {
            return rep1.orderByPercent(false) > rep2.orderByPercent(false) ? 1 : -1;
        }
    }

    public class RepeatOrderByCountDESC implements Comparator<NumberRepeating>
    {
        public int compare(NumberRepeating rep1, NumberRepeating rep2)
        {
            return rep1.orderByCount(true) > rep2.orderByCount(true) ? -1 : 1;
        }
    }

    public class RepeatOrderByCount implements Comparator<NumberRepeating>
    {
        public int compare(NumberRepeating rep1, NumberRepeating rep2)
        {
            return rep1.orderByCount(false) > rep2.orderByCount(false) ? 1 : -1;
        }
    }

    public class RepeatOrderBySinceLastDrawingDESC implements Comparator<NumberRepeating>
    {
        public int compare(NumberRepeating rep1, NumberRepeating rep2)
        {
            return rep1.orderBySinceLastDrawing(true) > rep2.orderBySinceLastDrawing(true) ? -1 : 1;
        }
    }

    public class RepeatOrderBySinceLastDrawing implements Comparator<NumberRepeating>
    {
        public int compare(NumberRepeating rep1, NumberRepeating rep2)
        {
            return rep1.orderBySinceLastDrawing(false) > rep2.orderBySinceLastDrawing(false) ? 1 : -1;
        }
    }


    /**
     * Each orderTableBy... method sorts listRepeating in place, so the list returned by
     * getRepeatingList changes order too.
     */
    public void orderTableBySameNumbersDESC()
    {
        Collections.sort(listRepeating, new RepeatOrderBySameNumberDESC());
    }

    public void orderTableBySameNumbers()
    {
        Collections.sort(listRepeating, new RepeatOrderBySameNumber());
    }

    public void orderTableByPercentDESC()
    {
        Collections.sort(listRepeating, new RepeatOrderByPercentDESC());
    }

    public void orderTableByPercent()
    {
        Collections.sort(listRepeating, new RepeatOrderByPercent());
    }

    public void orderTableByCountDESC()
    {
        Collections.sort(listRepeating, new RepeatOrderByCountDESC());
    }

    public void orderTableByCount()
    {
        Collections.sort(listRepeating, new RepeatOrderByCount());
    }

    public void orderTableBySinceLastDrawingDESC()
    {
        Collections.sort(listRepeating, new RepeatOrderBySinceLastDrawingDESC());
    }

    public void orderTableBySinceLastDrawing()
    {
        Collections.sort(listRepeating, new RepeatOrderBySinceLastDrawing());
    }

}
