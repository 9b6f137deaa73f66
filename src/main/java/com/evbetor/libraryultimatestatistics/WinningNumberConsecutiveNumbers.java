/*
 * Builds a list of distinct consecutive-number groups, with how often each occurred across the
 * draws in the statistics, and lets callers re-sort that list in place. The constructor creates
 * the list and then runs initData. initData walks each draw and passes its groups to
 * addConsecutiveNumber, which either finds a matching entry or creates one, then raises its count.
 * The getter and every orderTable method share the same list object, so a caller holding the list
 * sees each new ordering.
 */
package com.evbetor.libraryultimatestatistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.ListIterator;

public class WinningNumberConsecutiveNumbers extends WinningNumberBase {

    /**
     * Returns the live list rather than a copy, so its order is whatever the last orderTable call
     * left.
     */
    public ArrayList<NumberConsecutiveNumber> getConsecutiveList() {return listConsecutive;}

    /**
     * Holds one entry per distinct number group, matched through hasNumbers; each entry's count is
     * the number of times that group was seen.
     */
    private ArrayList<NumberConsecutiveNumber> listConsecutive = null;


    public WinningNumberConsecutiveNumbers(WinningNumbers winningNumbers) {
        super(winningNumbers);

        // Must exist before initData runs, because addConsecutiveNumber iterates and appends to
        // it.
        listConsecutive = new ArrayList<>();

        initData();
    }



    private void initData() {

            // Draw indexes run from 0 to getDrawsCountInStatictics() minus 1; with zero draws the
            // list stays empty.
            for (int i = 0; i < winNR.getDrawsCountInStatictics(); i++)
                addConsecutiveNumber (winNR.getOneDraw(i).getConsecutiveNumbers ());
    }

    /**
     * Passes each group of one draw, in its list order, to the single-group overload.
     */
    private void addConsecutiveNumber(ArrayList<NumberConsecutiveNumber> oneDrawList) {

        ListIterator<NumberConsecutiveNumber> iter = oneDrawList.listIterator();

        while (iter.hasNext()) {
            NumberConsecutiveNumber _nr = iter.next();
            addConsecutiveNumber(_nr);
        }
    }

    /**
     * Does a linear search for the first stored entry whose hasNumbers accepts the incoming number
     * list, so cost grows with the number of distinct groups.
     */
    private void addConsecutiveNumber(NumberConsecutiveNumber oneNumber) {

        NumberConsecutiveNumber _nr = null;
        ListIterator<NumberConsecutiveNumber> iter = listConsecutive.listIterator();

        while (iter.hasNext()) {
            _nr = iter.next();
            if (_nr.hasNumbers(oneNumber.getNumberList()))
                break;
            // Clears the candidate after each miss, so _nr is null after the loop unless a match
            // caused the break.
            _nr = null;
        }

        // if non existant, create and add
        if(_nr == null) {
            // The stored entry is a new object built from the incoming number list, not the
            // incoming object itself.
            _nr = new NumberConsecutiveNumber(oneNumber.getNumberList());
            listConsecutive.add(_nr);
            // Runs only when an entry is first created, not on later matches.
            _nr.calcSinceLastDrawing();
        }

        // increment count
        _nr.count++;

    }

    /**
     * Scans for the largest getConsecutiveCount; for counts 2, 4 and 3 it returns 4, and it
     * returns 0 for an empty list.
     */
    public int getMaxConsecutiveCount() {

        int res = 0;

        for (int k=0; k<listConsecutive.size(); k++)
            if(listConsecutive.get(k).getConsecutiveCount() > res)
                res = listConsecutive.get(k).getConsecutiveCount();

        return res;
    }

    /**
     * Each orderTable method sorts listConsecutive in place with one of the comparators below.
     */
    public void orderTableByNumberDESC(){ Collections.sort(listConsecutive, new ConsecutiveOrderByNumberDESC()); }
    public void orderTableByNumber(){ Collections.sort(listConsecutive, new ConsecutiveOrderByNumber()); }

    public void orderTableByConsecutiveCountDESC(){ Collections.sort(listConsecutive, new ConsecutiveOrderByConsecutiveCountDESC()); }
    public void orderTableByConsecutiveCount(){ Collections.sort(listConsecutive, new ConsecutiveOrderByConsecutiveCount()); }

    public void orderTableByCountDESC(){ Collections.sort(listConsecutive, new ConsecutiveOrderByCountDESC()); }
    public void orderTableByCount(){ Collections.sort(listConsecutive, new ConsecutiveOrderByCount()); }

    public void orderTableBySinceLastDrawingDESC(){ Collections.sort(listConsecutive, new ConsecutiveOrderBySinceLastDrawingDESC()); }
    public void orderTableBySinceLastDrawing(){ Collections.sort(listConsecutive, new ConsecutiveOrderBySinceLastDrawing()); }

    /**
     * Compares indexOrderByNumber values and returns 1 when the first is larger, which places
     * smaller indexes first.
     */
    public class ConsecutiveOrderByNumberDESC implements Comparator<NumberConsecutiveNumber>{ public int compare(NumberConsecutiveNumber one, NumberConsecutiveNumber theOther) { return (one.indexOrderByNumber() > theOther.indexOrderByNumber() ? 1 : -1);}}
    /**
     * Uses the opposite sign from the comparator above, which places larger indexes first.
     */
    public class ConsecutiveOrderByNumber implements Comparator<NumberConsecutiveNumber>{ public int compare(NumberConsecutiveNumber one, NumberConsecutiveNumber theOther) { return (one.indexOrderByNumber() > theOther.indexOrderByNumber() ? -1 : 1);}}

    /**
     * Passes true to the entry's index method and returns -1 when the first index is larger, which
     * places larger indexes first.
     */
    public class ConsecutiveOrderByConsecutiveCountDESC implements Comparator<NumberConsecutiveNumber>{ public int compare(NumberConsecutiveNumber one, NumberConsecutiveNumber theOther) { return (one.indexOrderByConsecutiveCount(true) > theOther.indexOrderByConsecutiveCount(true) ? -1 : 1);}}
    /**
     * Passes false and returns 1 when the first index is larger, which places smaller indexes
     * first.
     */
    public class ConsecutiveOrderByConsecutiveCount implements Comparator<NumberConsecutiveNumber>{ public int compare(NumberConsecutiveNumber one, NumberConsecutiveNumber theOther) { return (one.indexOrderByConsecutiveCount(false) > theOther.indexOrderByConsecutiveCount(false) ? 1 : -1);}}

    /**
     * Follows the same pattern as the consecutive-count pair, using indexOrderByCount.
     */
    public class ConsecutiveOrderByCountDESC implements Comparator<NumberConsecutiveNumber>{ public int compare(NumberConsecutiveNumber one, NumberConsecutiveNumber theOther) { return (one.indexOrderByCount(true) > theOther.indexOrderByCount(true) ? -1 : 1);}}
    public class ConsecutiveOrderByCount implements Comparator<NumberConsecutiveNumber>{ public int compare(NumberConsecutiveNumber one, NumberConsecutiveNumber theOther) { return (one.indexOrderByCount(false) > theOther.indexOrderByCount(false) ? 1 : -1);}}

    /**
     * Follows the same pattern using indexOrderBySinceLastDrawing.
     */
    public class ConsecutiveOrderBySinceLastDrawingDESC implements Comparator<NumberConsecutiveNumber>{ public int compare(NumberConsecutiveNumber one, NumberConsecutiveNumber theOther) { return (one.indexOrderBySinceLastDrawing(true) > theOther.indexOrderBySinceLastDrawing(true) ? -1 : 1);}}
    public class ConsecutiveOrderBySinceLastDrawing implements Comparator<NumberConsecutiveNumber>{ public int compare(NumberConsecutiveNumber one, NumberConsecutiveNumber theOther) { return (one.indexOrderBySinceLastDrawing(false) > theOther.indexOrderBySinceLastDrawing(false) ? 1 : -1);}}


}
