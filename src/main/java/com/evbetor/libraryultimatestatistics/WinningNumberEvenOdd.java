/*
 * Builds two even/odd tables from the draw statistics. One table covers WINNING_NUMBER_COUNT
 * numbers and the other covers one more number (the PB variant). Each row holds an even count k,
 * the matching odd count, a rounded percentage and an occurrence count, all read from winNR. The
 * rounding remainder is added to the first row holding the maximum percentage so each table totals
 * 100. Every orderTable method sorts both lists with the same comparator, so the two tables keep
 * the same ordering rule.
 */
package com.evbetor.libraryultimatestatistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class WinningNumberEvenOdd extends WinningNumberBase {

    /**
     * Holds one row for each split of WINNING_NUMBER_COUNT numbers into even and odd.
     */
    private ArrayList<NumberEvenOdd> evenOddList = null;
    /**
     * Holds one row for each split of WINNING_NUMBER_COUNT + 1 numbers into even and odd.
     */
    private ArrayList<NumberEvenOdd> evenOddListPB = null;


    public WinningNumberEvenOdd(WinningNumbers winningNumbers) {

        // The base constructor has to finish first, because initData reads winNR.
        super(winningNumbers);

        evenOddList = new ArrayList<>();
        evenOddListPB = new ArrayList<>();

        initData();
    }

    private void initData() {

        initDataEvenOdd();
        initDataEvenOddPB();
    }
    private void initDataEvenOdd() {

        // The maximum is computed before the loop, so it reflects the raw percentages and not the
        // adjusted one.
        int percentMax = getEvenOddPercentMax();

        // Yields WINNING_NUMBER_COUNT + 1 rows; with 5 numbers the rows are 0/5, 1/4, 2/3, 3/2,
        // 4/1 and 5/0.
        for(int k = 0; k <= AMainBase.WINNING_NUMBER_COUNT; k++) {

            NumberEvenOdd nr = new NumberEvenOdd();

            nr.even = k;
            nr.odd = AMainBase.WINNING_NUMBER_COUNT - k;

            int percent = winNR.getEvenOddPercent(k, AMainBase.WINNING_NUMBER_COUNT - k);

            // Integer percentages may not add up to 100. The remainder goes to the first row holding
            // the maximum so the table totals 100. Example: percents 2, 15, 32, 30, 16, 3 sum to 98,
            // so the delta is 2 and the 32 row becomes 34.
            if (percent == percentMax) {
                percent += getEvenOddPercentDELTA();
                // Prevents any later row with the same maximum from receiving the remainder a
                // second time.
                percentMax = -1;
            }

            nr.percent = percent;

            nr.count = winNR.getEvenOddCount(k, AMainBase.WINNING_NUMBER_COUNT - k);

            evenOddList.add(nr);
        }
    }
    /**
     * Mirrors initDataEvenOdd for one extra number, so it yields WINNING_NUMBER_COUNT + 2 rows.
     */
    private void initDataEvenOddPB() {

        int percentMax = getEvenOddPercentMaxPB();

        for(int k = 0; k <= AMainBase.WINNING_NUMBER_COUNT + 1; k++) {

            NumberEvenOdd nr = new NumberEvenOdd();

            nr.even = k;
            nr.odd = AMainBase.WINNING_NUMBER_COUNT + 1 - k;

            int percent = winNR.getEvenOddPercentPB(k, AMainBase.WINNING_NUMBER_COUNT + 1 - k);

            if (percent == percentMax) {
                // Uses the PB remainder, which is computed over the PB percentages and not the
                // main ones.
                percent += getEvenOddPercentDELTA_PB();
                percentMax = -1;
            }

            nr.percent = percent;

            nr.count = winNR.getEvenOddCountPB(k, AMainBase.WINNING_NUMBER_COUNT + 1 - k);

            evenOddListPB.add(nr);
        }
    }

    /**
     * Starts from 0, so it returns 0 when every percentage is 0.
     */
    public int getEvenOddPercentMax() {

        int max = 0;

        for (int k = 0; k <= AMainBase.WINNING_NUMBER_COUNT; k++) {

            int i = winNR.getEvenOddPercent(k, AMainBase.WINNING_NUMBER_COUNT - k);

            if (i > max)
                max = i;
        }

        return max;
    }
    public int getEvenOddPercentMaxPB() {

        int max = 0;

        for (int k = 0; k <= AMainBase.WINNING_NUMBER_COUNT + 1; k++) {

            int i = winNR.getEvenOddPercentPB(k, AMainBase.WINNING_NUMBER_COUNT + 1 - k);

            if (i > max)
                max = i;
        }

        return max;
    }

    /**
     * Returns 100 minus the sum of the rounded percentages; the result is negative when rounding
     * overshoots, so a sum of 101 gives -1 and lowers the maximum row.
     */
    public int getEvenOddPercentDELTA() {

        int percentSum = 0;

        for(int k=0;k<= AMainBase.WINNING_NUMBER_COUNT;k++)
            percentSum += winNR.getEvenOddPercent(k, AMainBase.WINNING_NUMBER_COUNT - k);

        return (100 - percentSum);
    }
    public int getEvenOddPercentDELTA_PB() {

        int percentSum = 0;

        for(int k=0;k<= AMainBase.WINNING_NUMBER_COUNT + 1;k++)
            percentSum += winNR.getEvenOddPercentPB(k, AMainBase.WINNING_NUMBER_COUNT + 1 - k);

        return (100 - percentSum);
    }


    /**
     * Both getters return the live lists, so callers see each re-sort.
     */
    public ArrayList<NumberEvenOdd> getEvenOddList() {return evenOddList;}
    public ArrayList<NumberEvenOdd> getEvenOddListPB() {return evenOddListPB;}

    /**
     * Each orderTable method sorts both lists in place with a fresh comparator instance.
     */
    public void orderTableByEvenDESC(){
        Collections.sort(evenOddList, new EvenOddOrderByEvenDESC());
        Collections.sort(evenOddListPB, new EvenOddOrderByEvenDESC());
    }
    public void orderTableByEven(){
        Collections.sort(evenOddList, new EvenOddOrderByEven());
        Collections.sort(evenOddListPB, new EvenOddOrderByEven());
    }
    public void orderTableByOddDESC(){
        Collections.sort(evenOddList, new EvenOddOrderByOddDESC());
        Collections.sort(evenOddListPB, new EvenOddOrderByOddDESC());
    }
    public void orderTableByOdd(){
        Collections.sort(evenOddList, new EvenOddOrderByOdd());
        Collections.sort(evenOddListPB, new EvenOddOrderByOdd());
    }
    public void orderTableByPercentDESC(){
        Collections.sort(evenOddList, new EvenOddOrderByPercentDESC());
        Collections.sort(evenOddListPB, new EvenOddOrderByPercentDESC());
    }
    public void orderTableByPercent(){
        Collections.sort(evenOddList, new EvenOddOrderByPercent());
        Collections.sort(evenOddListPB, new EvenOddOrderByPercent());
    }
    public void orderTableByCountDESC(){
        Collections.sort(evenOddList, new EvenOddOrderByCountDESC());
        Collections.sort(evenOddListPB, new EvenOddOrderByCountDESC());
    }
    public void orderTableByCount(){
        Collections.sort(evenOddList, new EvenOddOrderByCount());
        Collections.sort(evenOddListPB, new EvenOddOrderByCount());
    }
    /**
     * The plain comparators pass false and return -1 when the first index is larger, which places
     * larger indexes first.
     */
    public class EvenOddOrderByCount implements Comparator<NumberEvenOdd>{public int compare(NumberEvenOdd one, NumberEvenOdd theOther) { return (one.indexOrderByCount(false) > theOther.indexOrderByCount(false) ? -1 : 1);}}
    /**
     * The DESC comparators pass true and return -1 when the first index is smaller or equal, which
     * places smaller indexes first.
     */
    public class EvenOddOrderByCountDESC implements Comparator<NumberEvenOdd>{public int compare(NumberEvenOdd one, NumberEvenOdd theOther) { return (one.indexOrderByCount(true) <= theOther.indexOrderByCount(true) ? -1 : 1);}}
    public class EvenOddOrderByPercent implements Comparator<NumberEvenOdd>{public int compare(NumberEvenOdd one, NumberEvenOdd theOther) { return (one.indexOrderByPercent(false) > theOther.indexOrderByPercent(false) ? -1 : 1);}}
    public class EvenOddOrderByPercentDESC implements Comparator<NumberEvenOdd>{public int compare(NumberEvenOdd one, NumberEvenOdd theOther) { return (one.indexOrderByPercent(true) <= theOther.indexOrderByPercent(true) ? -1 : 1);}}
    public class EvenOddOrderByOdd implements Comparator<NumberEvenOdd>{public int compare(NumberEvenOdd one, NumberEvenOdd theOther) { return (one.indexOrderByOdd(false) > theOther.indexOrderByOdd(false) ? -1 : 1);}}
    public class EvenOddOrderByOddDESC implements Comparator<NumberEvenOdd>{public int compare(NumberEvenOdd one, NumberEvenOdd theOther) { return (one.indexOrderByOdd(true) <= theOther.indexOrderByOdd(true) ? -1 : 1);}}
    public class EvenOddOrderByEven implements Comparator<NumberEvenOdd>{public int compare(NumberEvenOdd one, NumberEvenOdd theOther) { return (one.indexOrderByEven(false) > theOther.indexOrderByEven(false) ? -1 : 1);}}
    public class EvenOddOrderByEvenDESC implements Comparator<NumberEvenOdd>{public int compare(NumberEvenOdd one, NumberEvenOdd theOther) { return (one.indexOrderByEven(true) <= theOther.indexOrderByEven(true) ? -1 : 1);}}

}
