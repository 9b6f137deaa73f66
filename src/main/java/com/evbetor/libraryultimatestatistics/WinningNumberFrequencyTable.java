/*
 * Builds per-number statistics for two pools of numbers: a main list with one entry for each
 * number from 1 to MAX_WINNING_NUMBER, and a second list with one entry for each number from 1 to
 * MAX_PB_WINNING_NUMBER. The constructor fills each entry's draw count, draws since last drawn and
 * percentage of draws from the inherited winNR source. It then derives a combined
 * frequency-and-recency score, sorts both lists with FrequencyTableOrderByFrequency and assigns
 * rank ranges in that sorted order. Both lists are shared mutable state: every orderTableBy...
 * method and get5MaxAvg/get5MinAvg re-sort them in place, so readers see whatever order the last
 * sort left.
 */
package com.evbetor.libraryultimatestatistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class WinningNumberFrequencyTable extends WinningNumberBase
{
    /**
     * Main-pool entries, created once in the constructor and reordered in place by every sort.
     */
    private ArrayList<NumberFrequencyTable> frequList = null;
    /**
     * Second-pool entries, kept and sorted in step with frequList.
     */
    private ArrayList<NumberFrequencyTable> frequPBList = null;

    public WinningNumberFrequencyTable(WinningNumbers winningNumbers)
    {
        super(winningNumbers);

        frequList = new ArrayList<NumberFrequencyTable>();

        frequPBList = new ArrayList<NumberFrequencyTable>();

        int index = 0;
        // Starts at 1 and includes the maximum, so a maximum of 69 gives 69 entries for numbers
        // 1..69 before any sort.
        for (index=1; index <= AMainBase._main.MAX_WINNING_NUMBER(); index++)
        {
            NumberFrequencyTable nr = new NumberFrequencyTable(index);
            frequList.add(nr);
        }

        for (index=1; index <= AMainBase._main.MAX_PB_WINNING_NUMBER(); index++)
        {
            NumberFrequencyTable nr = new NumberFrequencyTable(index);
            frequPBList.add(nr);
        }

        // The order of these steps matters: the statistics are filled first because the sort and
        // the scores read them, and initFrequencyPos walks the list in its current order, so it
        // must run after the sort.
        initFrequencyTable();
        orderTableByFrequency();

        initFrequencyPos();
    }

    /**
     * Returns the live list rather than a copy, so a caller holding it sees each later sort.
     */
    public ArrayList<NumberFrequencyTable> getFrequencyList()
    {
        return frequList;
    }

    public ArrayList<NumberFrequencyTable> getPBFrequencyList()
    {
        return frequPBList;
    }

    /**
     * Linear scan by number, so it works whatever the current sort order is; returns null when no
     * entry has that number, e.g. 0 or anything above the maximum.
     */
    public NumberFrequencyTable getFrequencyNumber(int number)
    {
        NumberFrequencyTable res = null;

        int index=0;
        for(index=0; index<frequList.size(); index++)
        {
            if (frequList.get(index).number == number)
            {
                res = frequList.get(index);
                break;
            }
        }

        return res;
    }

    /**
     * Same lookup over the second pool, with null for a number outside 1..MAX_PB_WINNING_NUMBER.
     */
    public NumberFrequencyTable getPBFrequencyNumber(int number)
    {
        NumberFrequencyTable res = null;

        int index=0;
        for(index=0; index<frequPBList.size(); index++)
        {
            if (frequPBList.get(index).number == number)
            {
                res = frequPBList.get(index);
                break;
            }
        }

        return res;
    }

    private void initFrequencyTable()
    {
        int index=0;
        for(index=0; index<frequList.size(); index++)
        {
            frequList.get(index).frequency = winNR.getNumberDrawsCount(frequList.get(index).number);
            frequList.get(index).sinceLastDrawingCount = winNR.getSinceLastDrawing(frequList.get(index).number);
            // Float division keeps the fraction before scaling; 12 draws out of 80 gives 0.15 *
            // 100 = 15.
            frequList.get(index).percent = Math.round(((frequList.get(index).frequency / (float)winNR.getDrawsCountInStatictics())) * 100);
        }

        for(index=0; index<frequPBList.size(); index++)
        {
            frequPBList.get(index).frequency = winNR.getNumberPBDrawsCount(frequList.get(index).number);
            frequPBList.get(index).sinceLastDrawingCount = winNR.getPBSinceLastDrawing(frequList.get(index).number);
            // Uses the same draw total as the main pool as the denominator.
            frequPBList.get(index).percent = Math.round(((frequPBList.get(index).frequency / (float)winNR.getDrawsCountInStatictics())) * 100);
        }

        // The scores divide by maxima taken over the fields filled above, so both loops must
        // finish first.
        initFreqAndLastDrawingCONST();
        initFreqAndLastDrawingCONST_PB();
    }

    /**
     * Score per entry = frequency/maxFreq + sinceLast/maxSinceLast, scaled by 10000 and rounded.
     * Example: frequency 12 with a maximum of 16 gives 0.75, and 3 draws since last with a maximum
     * of 12 gives 0.25, so the score is round(1.0 * 10000) = 10000.
     */
    private void initFreqAndLastDrawingCONST()
    {
        int maxFreq = getMaxFrequencyCount();
        int maxSinceLast = getMaxSinceLastDrawing();

        float const1 = 0.5f;
        float const2 = 0.5f;

        int index=0;
        for (index=0; index<frequList.size(); index++)
        {
            NumberFrequencyTable nr = frequList.get(index);

            // Reset for each entry; without it, an entry that skips a branch would reuse the
            // previous entry's part.
            const1 = 0.5f;
            const2 = 0.5f;

            // A frequency of 0 keeps the 0.5 default instead of contributing 0.
            if (nr.frequency > 0)
                const1 = (float)nr.frequency / maxFreq;

            // Only values of -1 or below keep the 0.5 default; a count of 0 is used and
            // contributes 0.
            if (nr.sinceLastDrawingCount > -1)
                const2 = (float)nr.sinceLastDrawingCount / maxSinceLast;

            nr.freqAndLastDrawingRation = Math.round( (const1 + const2) * 10000 );
        }
    }

    /**
     * Same score as initFreqAndLastDrawingCONST, but divided by the second pool's own maxima.
     */
    private void initFreqAndLastDrawingCONST_PB()
    {
        int maxFreq = getPBMaxFrequencyCount();
        int maxSinceLast = getPBMaxSinceLastDrawing();

        float const1 = 0.5f;
        float const2 = 0.5f;

        int index=0;
        for (index=0; index<frequPBList.size(); index++)
        {
            NumberFrequencyTable nr = frequPBList.get(index);

            const1 = 0.5f;
            const2 = 0.5f;

            if (nr.frequency > 0)
                const1 = (float)nr.frequency / maxFreq;

            if (nr.sinceLastDrawingCount > -1)
                const2 = (float)nr.sinceLastDrawingCount / maxSinceLast;

            nr.freqAndLastDrawingRation = Math.round( (const1 + const2) * 10000 );
        }
    }

    /**
     * Gives each entry a rank range shared by adjacent entries with equal frequency. Trace with
     * frequencies 10,10,8,8,8,5: the 10s get 1..2, the 8s get 3..5 and the 5 gets 6..6. Inside a
     * group, each further match increments posEnd and rewrites every entry with that frequency
     * anywhere in the list. A change of frequency starts a new group at posEnd+1. Needs a
     * non-empty list, because get(0) throws on an empty one.
     */
    private void initFrequencyPos()
    {
        int posStart = 1;
        int posEnd = 0;
        int freqCount = 0;

        int index;

        freqCount = frequList.get(0).frequency;

        for(index=0; index<frequList.size(); index++)
        {
            if (freqCount == frequList.get(index).frequency)
            {
                posEnd++;
                int innerIndex = 0;
                for(innerIndex=0; innerIndex<frequList.size(); innerIndex++)
                {
                    if(frequList.get(innerIndex).frequency == freqCount)
                    {
                        frequList.get(innerIndex).freqPosStart = posStart;
                        frequList.get(innerIndex).freqPosEnd = posEnd;
                    }
                }
            }
            else
            {
                posStart = posEnd + 1;
                posEnd = posStart;
                freqCount = frequList.get(index).frequency;
                frequList.get(index).freqPosStart = posStart;
                frequList.get(index).freqPosEnd = posEnd;
            }
        }


        // The counters restart for the second pool, so its ranks begin at 1 independently.
        posStart = 1;
        posEnd = 0;

        freqCount = frequPBList.get(0).frequency;

        for(index=0; index<frequPBList.size(); index++)
        {
            if (freqCount == frequPBList.get(index).frequency)
            {
                posEnd++;
                int innerIndex = 0;
                for(innerIndex=0; innerIndex<frequPBList.size(); innerIndex++)
                {
                    if(frequPBList.get(innerIndex).frequency == freqCount)
                    {
                        frequPBList.get(innerIndex).freqPosStart = posStart;
                        frequPBList.get(innerIndex).freqPosEnd = posEnd;
                    }
                }
            }
            else
            {
                posStart = posEnd + 1;
                posEnd = posStart;
                freqCount = frequPBList.get(index).frequency;
                frequPBList.get(index).freqPosStart = posStart;
                frequPBList.get(index).freqPosEnd = posEnd;
            }
        }
    }

    /**
     * Starts at 0, so an empty list or all-zero frequencies give 0, and negative values never win.
     */
    public int getMaxFrequencyCount()
    {
        int res = 0;

        int index = 0;
        for(index=0; index<frequList.size(); index++)
        {
            if (frequList.get(index).frequency > res)
                res = frequList.get(index).frequency;
        }

        return res;
    }

    /**
     * Same maximum scan over sinceLastDrawingCount; values of -1 never exceed the starting 0.
     */
    public int getMaxSinceLastDrawing()
    {
        int res = 0;

        int index = 0;
        for(index=0; index<frequList.size(); index++)
        {
            if (frequList.get(index).sinceLastDrawingCount > res)
                res = frequList.get(index).sinceLastDrawingCount;
        }

        return res;
    }


    /**
     * Second-pool counterpart of getMaxSinceLastDrawing, with the same floor of 0.
     */
    public int getPBMaxSinceLastDrawing()
    {
        int res = 0;

        int index = 0;
        for(index=0; index<frequPBList.size(); index++)
        {
            if (frequPBList.get(index).sinceLastDrawingCount > res)
                res = frequPBList.get(index).sinceLastDrawingCount;
        }

        return res;
    }

    /**
     * Second-pool counterpart of getMaxFrequencyCount, with the same floor of 0.
     */
    public int getPBMaxFrequencyCount()
    {
        int res = 0;

        int index = 0;
        for(index=0; index<frequPBList.size(); index++)
        {
            if (frequPBList.get(index).frequency > res)
                res = frequPBList.get(index).frequency;
        }

        return res;

    }

    /**
     * Puts lower numbers first.
     */
    public class FrequencyTableOrderByNumber implements Comparator<NumberFrequencyTable>
    {
        public int compare(NumberFrequencyTable nr1, NumberFrequencyTable nr2)
        {
            return nr1.number > nr2.number ? 1 : -1;
        }
    }

    /**
     * Puts higher numbers first.
     */
    public class FrequencyTableOrderByNumberDESC implements Comparator<NumberFrequencyTable>
    {
        public int compare(NumberFrequencyTable nr1, NumberFrequencyTable nr2)
        {
            return nr1.number > nr2.number ? -1 : 1;
        }
    }

    /**
     * Puts the entry with the greater getFreqOrderIndex(false) first, so the key runs from high to
     * low.
     */
    public class FrequencyTableOrderByFrequency implements Comparator<NumberFrequencyTable>
    {
        public int compare(NumberFrequencyTable nr1, NumberFrequencyTable nr2)
        {
            return nr1.getFreqOrderIndex(false) > nr2.getFreqOrderIndex(false) ? -1 : 1;
        }
    }

    /**
     * Puts the entry with the lower getFreqOrderIndex(true) first, so the key runs from low to
     * high.
     */
    public class FrequencyTableOrderByFrequencyDESC implements Comparator<NumberFrequencyTable>
    {
        public int compare(NumberFrequencyTable nr1, NumberFrequencyTable nr2)
        {
            return nr1.getFreqOrderIndex(true) <= nr2.getFreqOrderIndex(true) ? -1 : 1;
        }
    }

    /**
     * Puts the greater getLastDrawingCountOrderIndex(false) first.
     */
    public class FrequencyTableOrderByLastDrawing implements Comparator<NumberFrequencyTable>
    {
        public int compare(NumberFrequencyTable nr1, NumberFrequencyTable nr2)
        {
            return nr1.getLastDrawingCountOrderIndex(false) > nr2.getLastDrawingCountOrderIndex(false) ? -1 : 1;
        }
    }

    /**
     * Puts the lower getLastDrawingCountOrderIndex(true) first.
     */
    public class FrequencyTableOrderByLastDrawingDESC implements Comparator<NumberFrequencyTable>
    {
        public int compare(NumberFrequencyTable nr1, NumberFrequencyTable nr2)
        {
            return nr1.getLastDrawingCountOrderIndex(true) <= nr2.getLastDrawingCountOrderIndex(true) ? -1 : 1;
        }
    }

    /**
     * The arguments are swapped to give the highest score first; equal scores compare as 0, so the
     * stable Collections.sort keeps their existing relative order.
     */
    public class FrequencyTableOrderByFreqAndLastDrawingRatioDESC implements Comparator<NumberFrequencyTable>
    {
        public int compare(NumberFrequencyTable nr1, NumberFrequencyTable nr2)
        {
            return Integer.compare(nr2.freqAndLastDrawingRation, nr1.freqAndLastDrawingRation);
        }
    }

    /**
     * Each orderTableBy... method sorts both lists in place with the same comparator.
     */
    public void orderTableByNumber()
    {
        Collections.sort(frequList, new FrequencyTableOrderByNumber());
        Collections.sort(frequPBList, new FrequencyTableOrderByNumber());
    }

    public void orderTableByNumberDESC()
    {
        Collections.sort(frequList, new FrequencyTableOrderByNumberDESC());
        Collections.sort(frequPBList, new FrequencyTableOrderByNumberDESC());
    }

    public void orderTableByFrequency()
    {
        Collections.sort(frequList, new FrequencyTableOrderByFrequency());
        Collections.sort(frequPBList, new FrequencyTableOrderByFrequency());
    }

    public void orderTableByFrequencyDESC()
    {
        Collections.sort(frequList, new FrequencyTableOrderByFrequencyDESC());
        Collections.sort(frequPBList, new FrequencyTableOrderByFrequencyDESC());
    }

    public void orderTableByLastDrawing()
    {
        Collections.sort(frequList, new FrequencyTableOrderByLastDrawing());
        Collections.sort(frequPBList, new FrequencyTableOrderByLastDrawing());
    }

    public void orderTableByLastDrawingDESC()
    {
        Collections.sort(frequList, new FrequencyTableOrderByLastDrawingDESC());
        Collections.sort(frequPBList, new FrequencyTableOrderByLastDrawingDESC());
    }

    /**
     * Despite the name, puts the highest combined score first.
     */
    public void orderTableByFreqAndLastDrawingRatio()
    {
        Collections.sort(frequList, new FrequencyTableOrderByFreqAndLastDrawingRatioDESC());
        Collections.sort(frequPBList, new FrequencyTableOrderByFreqAndLastDrawingRatioDESC());
    }

    /**
     * Averages the already-rounded percentages and rounds again; a sum of 1010 over 69 entries
     * gives 14.64, which rounds to 15.
     */
    public int getAveragePercent()
    {
        int res = 0;
        int sum = 0;

        int index = 0;
        for(index = 0; index < frequList.size(); index++)
        {
            sum += frequList.get(index).percent;
        }

        res = Math.round((sum / (float)frequList.size()));

        return res;
    }

    public int getPBAveragePercent()
    {
        int res = 0;
        int sum = 0;

        int index = 0;
        for(index = 0; index < frequPBList.size(); index++)
        {
            sum += frequPBList.get(index).percent;
        }

        res = Math.round((sum / (float)frequPBList.size()));

        return res;
    }

    /**
     * Sorts both lists as a side effect, then averages the first WINNING_NUMBER_COUNT main
     * entries, i.e. those with the highest getFreqOrderIndex(false). Example with 5 entries:
     * percentages 20,19,18,18,17 sum to 92, and 92/5 = 18.4 rounds to 18. The main list must have
     * at least WINNING_NUMBER_COUNT entries.
     */
    public int get5MaxAvg()
    {
        int res = 0;
        int sum = 0;

        orderTableByFrequency();

        int index = 0;
        for(index = 0; index < AMainBase.WINNING_NUMBER_COUNT; index++)
        {
            sum += frequList.get(index).percent;
        }

        res = Math.round((sum / (float)AMainBase.WINNING_NUMBER_COUNT));

        return res;
    }

    /**
     * Same averaging after the opposite sort, which takes the entries with the lowest
     * getFreqOrderIndex(true).
     */
    public int get5MinAvg()
    {
        int res = 0;
        int sum = 0;

        orderTableByFrequencyDESC();

        int index = 0;
        for(index = 0; index < AMainBase.WINNING_NUMBER_COUNT; index++)
        {
            sum += frequList.get(index).percent;
        }

        res = Math.round((sum / (float)AMainBase.WINNING_NUMBER_COUNT));

        return res;
    }

    /**
     * Starts at 100, so an empty list returns 100.
     */
    public int getPBMinPercent()
    {
        int res = 100;

        int index = 0;
        for(index = 0; index < frequPBList.size(); index++)
        {
            if (frequPBList.get(index).percent < res)
                res = frequPBList.get(index).percent;
        }

        return res;
    }

    /**
     * Starts at 0, so an empty list returns 0.
     */
    public int getPBMaxPercent()
    {
        int res = 0;

        int index = 0;
        for(index = 0; index < frequPBList.size(); index++)
        {
            if (frequPBList.get(index).percent > res)
                res = frequPBList.get(index).percent;
        }

        return res;
    }


}
