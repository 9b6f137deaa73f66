/*
 * Holds the loaded lottery draws and answers statistics questions over a window of them. reload
 * fills the list through the AMainBase._main factories, then initSubData builds or reuses the
 * eight statistics tables. Index 0 is treated as the newest draw, since getLastDrawHasNumber reads
 * it and the "since" methods return the first matching index. Nearly every query scans only the
 * first getDrawsCountInStatictics() entries, so changing the window through
 * setdrawsCountInStatictics changes their results and rebuilds the tables.
 */
package com.evbetor.libraryultimatestatistics;

import android.util.Log;

import java.util.ArrayList;

public class WinningNumbers {
    /**
     * Used as the default window size so that, until a limit is set, getDrawsCountInStatictics
     * caps it to the full list size; it is public and not final, so other code can reassign it.
     */
    public static int MAX_WINNINGUMBER_COUNT = 99999999;

    /**
     * This is the requested window, which may exceed the loaded draws; read it only through
     * getDrawsCountInStatictics, which clamps it.
     */
    private int drawsCountInStatictics = MAX_WINNINGUMBER_COUNT;

    /**
     * These caches are filled only by initSubData; the getters below read them but never store
     * into them.
     */
    private WinningNumberFrequencyTable frequencyTable = null;
    private WinningNumberCommonPairs commonPairs = null;
    private WinningNumberConsecutiveDrawings consecutiveDrawings = null;
    private WinningNumberConsecutiveNumbers consecutiveNumbers = null;
    private WinningNumberEvenOdd evenOddTable = null;
    private WinningNumberTriples triplesTable = null;
    private WinningNumberRepeatings repeatingTable = null;
    private WinningNumberSumBase sumTable = null;

    /**
     * The draws, ordered newest first; each statistics method scans a prefix of this list.
     */
    private ArrayList<OneDrawBase> numbers = new ArrayList<OneDrawBase>();

    /**
     * Reuses the cached table only while it reports data calculated for the current window and
     * total draw count; otherwise it builds a new one from this object. The other table getters
     * follow the same pattern.
     */
    public WinningNumberTriples getWinningNumberTriples() {
        if (triplesTable != null && triplesTable.IsDataCalculated(getDrawsCountInStatictics(), getWinningNumbersCount())) {
            return  triplesTable;
        }

        return new WinningNumberTriples(this);
    }

    public WinningNumberSumBase getWinningNumberSum() {
        if (sumTable != null && sumTable.IsDataCalculated(getDrawsCountInStatictics(), getWinningNumbersCount())) {
            return  sumTable;
        }

        // The sum table comes from the factory on AMainBase._main rather than a constructor here.
        return AMainBase._main.getWinningNumberSumClass(this);
    }

    public WinningNumberRepeatings getWinningNumberRepeatings() {
        if (repeatingTable != null && repeatingTable.IsDataCalculated(getDrawsCountInStatictics(), getWinningNumbersCount()))
            return  repeatingTable;

        return new WinningNumberRepeatings(this);
    }

    public WinningNumberFrequencyTable getWinningNumbersFrequencyTable() {
        if (frequencyTable != null && frequencyTable.IsDataCalculated(getDrawsCountInStatictics(), getWinningNumbersCount()))
            return  frequencyTable;

        return new WinningNumberFrequencyTable(this);
    }

    public WinningNumberCommonPairs getWinningNumbersCommonPairs() {
        if (commonPairs != null && commonPairs.IsDataCalculated(getDrawsCountInStatictics(), getWinningNumbersCount()))
            return  commonPairs;

        return new WinningNumberCommonPairs(this);
    }

    public WinningNumberConsecutiveDrawings getWinningNumberConsecutiveDrawings() {
        if (consecutiveDrawings != null && consecutiveDrawings.IsDataCalculated(getDrawsCountInStatictics(), getWinningNumbersCount()))
            return  consecutiveDrawings;

        return new WinningNumberConsecutiveDrawings(this);
    }

    public WinningNumberConsecutiveNumbers getWinningNumberConsecutiveNumbers() {
        if (consecutiveNumbers != null && consecutiveNumbers.IsDataCalculated(getDrawsCountInStatictics(), getWinningNumbersCount()))
            return  consecutiveNumbers;

        return new WinningNumberConsecutiveNumbers(this);
    }

    public WinningNumberEvenOdd getWinningNumberEvenOdd() {
        if (evenOddTable != null && evenOddTable.IsDataCalculated(getDrawsCountInStatictics(), getWinningNumbersCount()))
            return  evenOddTable;

        return new WinningNumberEvenOdd(this);
    }

    /**
     * Order matters: the list is refilled before the window is capped and before the tables are
     * rebuilt, because both read the new list. If reading the file throws, the old draws remain;
     * if parsing throws partway, the list keeps only the draws added so far. In both cases the
     * exception is printed and the tables are left as they were.
     */
    public void reload() {
        try {
            DrawDataHTTPBase data = AMainBase._main.getDataHTTPClass(AMainBase._main.getBaseContext());
            ArrayList<String> nr_list = data.readDrawsFile();

            numbers.clear();

            for (int k = 0; k < nr_list.size(); k++) {
                OneDrawBase _draw = AMainBase._main.getOneDrawClass(nr_list.get(k));
                numbers.add(_draw);
            }

            // With more draws than DEFAULT_DRAWS_IN_STATISTICS the window is limited to that
            // default. The setter already calls initSubData, so the call that follows mostly finds
            // valid cached tables.
            if (numbers.size() > AMainBase.DEFAULT_DRAWS_IN_STATISTICS)
                setdrawsCountInStatictics(AMainBase.DEFAULT_DRAWS_IN_STATISTICS);
            initSubData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each assignment stores the table its getter returns, so tables that are still valid for the
     * window and draw count are kept and stale ones are replaced.
     */
    private void initSubData() {
        frequencyTable = getWinningNumbersFrequencyTable();
        commonPairs = getWinningNumbersCommonPairs();
        consecutiveDrawings = getWinningNumberConsecutiveDrawings();
        consecutiveNumbers = getWinningNumberConsecutiveNumbers();
        evenOddTable = getWinningNumberEvenOdd();
        triplesTable = getWinningNumberTriples();
        repeatingTable = getWinningNumberRepeatings();
        sumTable = getWinningNumberSum();
    }

    /**
     * Returns null for an index past the end; a negative index still reaches ArrayList.get and
     * throws.
     */
    public OneDrawBase getOneDraw(int index) {
        OneDrawBase _res = null;

        if (index < numbers.size())
            _res = numbers.get(index);
        return _res;
    }

    public int size() {
        return numbers.size();
    }

    /**
     * Clamps the window, so a window of 99999999 with 300 draws yields 300, and an empty list
     * yields 0, which makes every scan below do nothing.
     */
    public int getDrawsCountInStatictics() {
        return (drawsCountInStatictics > numbers.size() ? numbers.size() : drawsCountInStatictics);
    }

    public void setdrawsCountInStatictics(int count) {
        drawsCountInStatictics = count;
        initSubData();
    }

    public int getEvenCount() {
        int res = 0;

        for (int i = 0; i < getDrawsCountInStatictics(); i++)
            res += numbers.get(i).getEvenCount();
        return res;
    }

    public int getOddCount() {
        int res = 0;

        for (int i = 0; i < getDrawsCountInStatictics(); i++)
            res += numbers.get(i).getOddCount();
        return res;
    }

    public int getEvenCountIncludePB() {
        int res = 0;

        for (int i = 0; i < getDrawsCountInStatictics(); i++)
            res += numbers.get(i).getEvenCountIncludePB();
        return res;
    }

    public int getOddCountIncludePB() {
        int res = 0;

        for (int i = 0; i < getDrawsCountInStatictics(); i++)
            res += numbers.get(i).getOddCountIncludePB();
        return res;
    }

    /**
     * The window must not be empty, because the total is divided by the window size using integer
     * division; sums of 100, 101 and 103 over 3 draws give 304 / 3 = 101.
     */
    public int getAverageSum() {
        int sum = 0;

        for (int i = 0; i < getDrawsCountInStatictics(); i++)
            sum += numbers.get(i).getSum();
        return (sum / getDrawsCountInStatictics());
    }

    public int getAverageSumIncludePB() {
        int sum = 0;

        for (int i = 0; i < getDrawsCountInStatictics(); i++)
            sum += numbers.get(i).getSumIncludePB();
        return (sum / getDrawsCountInStatictics());
    }

    /**
     * Counts draws whose even and odd counts both match exactly.
     */
    public int getEvenOddCount(int even, int odd) {
        int res = 0;

        for (int i = 0; i < getDrawsCountInStatictics(); i++)
            if (numbers.get(i).getEvenCount() == even && numbers.get(i).getOddCount() == odd)
                res++;
        return res;
    }

    /**
     * The denominator adds the draws for every split of WINNING_NUMBER_COUNT into even and odd,
     * and the result is rounded. For example, 13 matching draws out of 40 gives 1300 / 40 = 32.5,
     * which rounds to 33. With an empty window both counts are 0, 0f / 0f is NaN, and Math.round
     * returns 0.
     */
    public int getEvenOddPercent(int even, int odd) {
        int countSum = 0;

        for (int k = 0; k <= AMainBase.WINNING_NUMBER_COUNT; k++) {
            countSum += getEvenOddCount(k, AMainBase.WINNING_NUMBER_COUNT - k);
        }

        int askedCount = getEvenOddCount(even, odd);
        return (Math.round(((float) (askedCount * 100) / (float) countSum)));
    }

    /**
     * Same as getEvenOddPercent, but the splits cover WINNING_NUMBER_COUNT + 1 numbers because the
     * PB number is counted, and the per-draw counts come from getEvenOddCountPB.
     */
    public int getEvenOddPercentPB(int even, int odd) {
        int countSum = 0;

        for (int k = 0; k <= AMainBase.WINNING_NUMBER_COUNT + 1; k++) {
            countSum += getEvenOddCountPB(k, AMainBase.WINNING_NUMBER_COUNT + 1 - k);
        }

        int askedCount = getEvenOddCountPB(even, odd);
        return (Math.round(((float) (askedCount * 100) / (float) countSum)));
    }

    public int getEvenOddCountPB(int even, int odd) {
        int res = 0;

        for (int i = 0; i < getDrawsCountInStatictics(); i++)
            if (numbers.get(i).getEvenCountIncludePB() == even && numbers.get(i).getOddCountIncludePB() == odd)
                res++;
        return res;
    }

    /**
     * Because the list is newest first, the first match is the most recent date in the window; "-"
     * means the number does not appear there.
     */
    public String getLastDrawingDate(int number) {
        String res = "-";


        for (int i = 0; i < getDrawsCountInStatictics(); i++) {
            if (numbers.get(i).HasWinningNumber(number)) {
                res = numbers.get(i).strDate;
                break;
            }
        }

        return res;
    }

    public String getPBLastDrawingDate(int number) {
        String res = "-";


        for (int i = 0; i < getDrawsCountInStatictics(); i++) {
            if (numbers.get(i).HasWinningNumberPB(number)) {
                res = numbers.get(i).strDate;
                break;
            }
        }

        return res;
    }

    /**
     * Counts the draws in the window that contain the number, so each draw adds at most one.
     */
    public int getNumberDrawsCount(int number) {
        int res = 0;

        for (int i = 0; i < getDrawsCountInStatictics(); i++)
            if (numbers.get(i).HasWinningNumber(number))
                res++;
        return res;
    }

    public int getNumberPBDrawsCount(int number) {
        int res = 0;

        for (int i = 0; i < getDrawsCountInStatictics(); i++)
            if (numbers.get(i).HasWinningNumberPB(number))
                res++;
        return res;
    }

    /**
     * Each hit raises timesCount from -1, so a run of n draws leaves it at n - 1. The run is
     * compared with res when a draw without the number ends it, or the window ends. Example: hits
     * at indexes 4, 5 and 6 give 2, and the method returns 3.
     */
    public int getTimesConsecutiveDraws(int number) {
        int res = 0;
        int timesCount = -1;

        for (int i = 0; i < getDrawsCountInStatictics(); i++) {
            if (numbers.get(i).HasWinningNumber(number)) {
                timesCount++;
            } else {
                if (timesCount > res) {
                    res = timesCount;
                }
                timesCount = -1;
            }
        }
        // A run that reaches the oldest draw of the window counts too.
        if (timesCount > res)
            res = timesCount;

        // A lone hit leaves timesCount at 0, which never exceeds res, so a number that only
        // appears in isolated draws returns 0, not 1. The smallest nonzero result is 2.
        if (res > 0)
            return (res + 1);
            else
        return 0;
    }

    /**
     * Works like getTimesConsecutiveDraws but tests the PB number through HasWinningNumberPB.
     */
    public int getPBTimesConsecutiveDraws(int number) {
        int res = 0;
        int timesCount = -1;

        for (int i = 0; i < getDrawsCountInStatictics(); i++) {
            if (numbers.get(i).HasWinningNumberPB(number)) {
                timesCount++;
            } else {
                if (timesCount > res) {
                    res = timesCount;
                }
                timesCount = -1;
            }
        }
        // A run that reaches the oldest draw of the window counts too.
        if (timesCount > res)
            res = timesCount;

        if (res > 0)
            return (res + 1);
            else
        return 0;
    }

    /**
     * Works like getTimesConsecutiveDraws but counts draws without the number. Example: 5 misses
     * in a row give 4, then 5 is returned.
     */
    public int getHighestNumberOfDrawsSkipped(int number) {
        int res = 0;
        int timesCount = -1;

        for (int i = 0; i < getDrawsCountInStatictics(); i++) {
            if (!numbers.get(i).HasWinningNumber(number)) {
                timesCount++;
            } else {
                if (timesCount > res) {
                    res = timesCount;
                }
                timesCount = -1;
            }
        }
        // A run that reaches the oldest draw of the window counts too.
        if (timesCount > res)
            res = timesCount;

        // As in getTimesConsecutiveDraws, a single missed draw between hits does not count, so the
        // smallest nonzero result is 2.
        if (res > 0)
            return (res + 1);
            else
        return 0;
    }

    /**
     * Works like getHighestNumberOfDrawsSkipped but tests the PB number.
     */
    public int getPBHighestNumberOfDrawsSkipped(int number) {
        int res = 0;
        int timesCount = -1;

        for (int i = 0; i < getDrawsCountInStatictics(); i++) {
            if (!numbers.get(i).HasWinningNumberPB(number)) {
                timesCount++;
            } else {
                if (timesCount > res) {
                    res = timesCount;
                }
                timesCount = -1;
            }
        }
        // A run that reaches the oldest draw of the window counts too.
        if (timesCount > res)
            res = timesCount;

        if (res > 0)
            return (res + 1);
            else
        return  0;
    }

    /**
     * The returned index equals the number of newer draws without the number: 0 means it appears
     * in the newest draw, and -1 means it does not appear in the window.
     */
    public int getSinceLastDrawing(int number) {
        int res = -1;

        for (int i = 0; i < getDrawsCountInStatictics(); i++) {
            if (numbers.get(i).HasWinningNumber(number)) {
                return i;
            }
        }

        return res;
    }

    public int getPBSinceLastDrawing(int number) {
        int res = -1;

        for (int i = 0; i < getDrawsCountInStatictics(); i++) {
            if (numbers.get(i).HasWinningNumberPB(number)) {
                return i;
            }
        }

        return res;
    }

    /**
     * Concatenates the pairs reported by each draw in the window without merging them, so a pair
     * seen in several draws appears once per draw.
     */
    public ArrayList<NumberPair> getNumberPairs() {
        Log.e("WinningNumbers","getNumberPairs() BEGIN ...");
        ArrayList<NumberPair> res = new ArrayList<NumberPair>();

        for (int i = 0; i < getDrawsCountInStatictics(); i++)
            res.addAll(numbers.get(i).getNumberPairs());
        Log.e("WinningNumbers","getNumberPairs() END");
        return res;
    }

    public String getLastDrawingDatePair(int nr1, int nr2) {
        String res = "-";

        for (int i = 0; i < getDrawsCountInStatictics(); i++) {
            if (numbers.get(i).HasWinningNumberPair(nr1, nr2)) {
                res = numbers.get(i).strDate;
                break;
            }
        }

        return res;
    }

    /**
     * Uses the same index convention as getSinceLastDrawing: 0 means the newest draw holds both
     * numbers, and -1 means no draw in the window does.
     */
    public int getSinceLastDrawingPair(int nr1, int nr2) {
        int res = -1;

        for (int i = 0; i < getDrawsCountInStatictics(); i++) {
            if (numbers.get(i).HasWinningNumberPair(nr1, nr2)) {
                return i;
            }
        }

        return res;
    }

    /**
     * This is the total number of loaded draws, not the window; the table getters pass both values
     * to IsDataCalculated.
     */
    public int getWinningNumbersCount() {
        return numbers.size();
    }

    public ArrayList<NumberPair> getNumberPairsPB() {
        Log.e("WinningNumbers","getNumberPairsPB() BEGIN ...");
        ArrayList<NumberPair> res = new ArrayList<NumberPair>();

        for (int i = 0; i < getDrawsCountInStatictics(); i++)
            res.addAll(numbers.get(i).getNumberPairsPB());
        Log.e("WinningNumbers","getNumberPairsPB() END");
        return res;
    }

    public int getSinceLastDrawingPairPB(int nr1, int nr2) {
        int res = -1;

        for (int i = 0; i < getDrawsCountInStatictics(); i++) {
            if (numbers.get(i).HasWinningNumberPairPB(nr1, nr2)) {
                return i;
            }
        }

        return res;
    }

    public CharSequence getLastDrawingDatePairPB(int nr1, int nr2) {
        String res = "-";

        for (int i = 0; i < getDrawsCountInStatictics(); i++) {
            if (numbers.get(i).HasWinningNumberPairPB(nr1, nr2)) {
                res = numbers.get(i).strDate;
                break;
            }
        }

        return res;
    }

    /**
     * Returns the index of the newest draw in the window for which HasWinningNumbersConsecutive
     * accepts nrList, or -1 if none does.
     */
    public int getSinceLastDrawingConsecutive(ArrayList<Integer> nrList) {
        int res = -1;

        for (int i = 0; i < getDrawsCountInStatictics(); i++) {
            if (numbers.get(i).HasWinningNumbersConsecutive(nrList))
                return i;
        }

        return res;
    }

    /**
     * Compares each draw with the next older one, so the bound stops one short of the window so
     * that i + 1 stays inside it. A window of 4 checks the pairs (0,1), (1,2) and (2,3). Results
     * are added to nr's existing count, which is not reset here. lastDrawing records the newest
     * matching index only if it still holds -1.
     */
    public void getCountRepatingNumbersByDrawings(NumberRepeating nr) {
        for (int i = 0; i < getDrawsCountInStatictics() - 1; i++) {
            if (numbers.get(i).countOfSameNumbers(numbers.get(i + 1).nrList) == nr.countOfSameNumbers) {
                nr.count++;

                if (nr.lastDrawing == -1)
                    nr.lastDrawing = i;
            }
        }
    }

    /**
     * Compares only with the newest draw, whatever the window, and returns 0 when no draws are
     * loaded.
     */
    public int getCountRepatingNumbersByLastDrawing(ArrayList<Integer> nrList) {
        return (!numbers.isEmpty() ? numbers.get(0).countOfSameNumbers(nrList) : 0);
    }

    /**
     * Like the method above, this ignores the window and returns false on an empty list.
     */
    public boolean getLastDrawHasNumber(Integer nr) {
        return (!numbers.isEmpty() ? numbers.get(0).HasWinningNumber(nr) : false);
    }

    /**
     * Both range bounds are inclusive, so the range 100 to 120 counts draws whose sum including PB
     * is exactly 100 or exactly 120.
     */
    public int getSumCountPB(int beginSum, int endSum) {
        int res = 0;
        int sum;

        for (int i = 0; i < getDrawsCountInStatictics(); i++) {
            sum = numbers.get(i).getSumIncludePB();
            if (sum >= beginSum && sum <= endSum)
                res++;
        }
        return res;
    }

    /**
     * Same as getSumCountPB but uses the sum without the PB number.
     */
    public int getSumCount(int beginSum, int endSum) {
        int res = 0;
        int sum;

        for (int i = 0; i < getDrawsCountInStatictics(); i++) {
            sum = numbers.get(i).getSum();
            if (sum >= beginSum && sum <= endSum)
                res++;
        }
        return res;
    }
}
