/*
 * Supplies pager pages by mapping each position to a page ID from AMainBase.APP_PAGE_LIST, then
 * that ID to a fragment. Each fragment type is created on its first request and cached in a static
 * field, so every adapter instance in the process returns the same fragment objects. An ID that
 * matches no known page gives null.
 */
package com.evbetor.libraryultimatestatistics;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ViewPagerAdapter extends FragmentStatePagerAdapter
{
	/**
	 * These static caches are shared by every adapter instance and last as long as the class stays
	 * loaded.
	 */
	private static FMain _fMain = null;
	private static FNumberStatistic _fFNumberStatistic = null;
	private static FFrequencyTable _fFFrequencyTable = null;
	private static FNumberStatisticPB _fFNumberStatisticPB = null;
	private static FFrequencyTablePB _fFFrequencyTablePB = null;
	private static FEvenOddStatistic _fFEvenOddStatistic = null;
	private static FEvenOddStatisticPB _fFEvenOddStatisticPB = null;
	private static FMostCommonPairs _fFMostCommonPairs = null;
	private static FMostCommonPairsPB _fFMostCommonPairsPB = null;
	private static FConsecutiveDrawings _fFConsecutiveDrawings = null;
	private static FConsecutiveDrawingsPB _fFConsecutiveDrawingsPB = null;
	private static FConsecutiveNumbers _fFConsecutiveNumbers = null;
	private static FTripleTable _fFTripleTable = null;
	private static FRepeatingNumbers _fFRepeatingNumbers = null;
	private static FAnalyzeSelected _fFAnalyzeSelected = null;
	private static FSumStatisticPB _fFSumStatisticPB = null;
	private static FSumStatistic _fFSumStatistic = null;

	
	
	public ViewPagerAdapter(android.support.v4.app.FragmentManager fm)
	{
		super(fm);
	}
	
	/**
	 * The page count follows the configured list, so a page absent from it is never requested by
	 * position.
	 */
	@Override
	public int getCount() 
	{
		return AMainBase.APP_PAGE_LIST().length;
	}

	@Override
	public Fragment getItem(int position) 
	{
		// The position indexes the list directly; a position out of range throws.
		String str_menu = AMainBase.APP_PAGE_LIST()[position];
		
		return getItem(str_menu);
	}
	
	/**
	 * IDs are compared with equals in a fixed chain and the first match wins, so two pages sharing
	 * an ID would both get the earlier fragment; a null ID throws.
	 */
	public Fragment getItem(String _menu)
	{
		Fragment fragment;
		if (_menu.equals(FMain.PAGE_ID()))
		{
			if (_fMain == null)
			{
				_fMain = new FMain();				
			}
			fragment = _fMain;
		}
		else if (_menu.equals(FNumberStatistic.PAGE_ID()))
		{
			if (_fFNumberStatistic == null)
			{
				_fFNumberStatistic = new FNumberStatistic();
			}
			fragment = _fFNumberStatistic;
		}
		else if (_menu.equals(FFrequencyTable.PAGE_ID()))
		{
			if (_fFFrequencyTable == null)
			{
				_fFFrequencyTable = new FFrequencyTable();
			}
			fragment = _fFFrequencyTable;
		}
		else if (_menu.equals(FNumberStatisticPB.PAGE_ID()))
		{
			if (_fFNumberStatisticPB == null)
			{
				_fFNumberStatisticPB = new FNumberStatisticPB();
			}
			fragment = _fFNumberStatisticPB;
		}		
		else if (_menu.equals(FFrequencyTablePB.PAGE_ID()))
		{
			if (_fFFrequencyTablePB == null)
			{
				_fFFrequencyTablePB = new FFrequencyTablePB();
			}
			fragment = _fFFrequencyTablePB;
		}
		else if (_menu.equals(FEvenOddStatistic.PAGE_ID()))
		{
			if (_fFEvenOddStatistic == null)
			{
				_fFEvenOddStatistic = new FEvenOddStatistic();
			}
			fragment = _fFEvenOddStatistic;
		}		
		else if (_menu.equals(FEvenOddStatisticPB.PAGE_ID()))
		{
			if (_fFEvenOddStatisticPB == null)
			{
				_fFEvenOddStatisticPB = new FEvenOddStatisticPB();
			}
			fragment = _fFEvenOddStatisticPB;
		}
		else if (_menu.equals(FMostCommonPairs.PAGE_ID()))
		{
			if (_fFMostCommonPairs == null)
			{
				_fFMostCommonPairs = new FMostCommonPairs();
			}
			fragment = _fFMostCommonPairs;
		}		
		else if (_menu.equals(FMostCommonPairsPB.PAGE_ID()))
		{
			if (_fFMostCommonPairsPB == null)
			{
				_fFMostCommonPairsPB = new FMostCommonPairsPB();
			}
			fragment = _fFMostCommonPairsPB;
		}
		else if (_menu.equals(FConsecutiveDrawings.PAGE_ID()))
		{
			if (_fFConsecutiveDrawings == null)
			{
				_fFConsecutiveDrawings = new FConsecutiveDrawings();
			}
			fragment = _fFConsecutiveDrawings;
		}		
		else if (_menu.equals(FConsecutiveDrawingsPB.PAGE_ID()))
		{
			if (_fFConsecutiveDrawingsPB == null)
			{
				_fFConsecutiveDrawingsPB = new FConsecutiveDrawingsPB();
			}
			fragment = _fFConsecutiveDrawingsPB;
		}
		else if (_menu.equals(FConsecutiveNumbers.PAGE_ID()))
		{
			if (_fFConsecutiveNumbers == null)
			{
				_fFConsecutiveNumbers = new FConsecutiveNumbers();
			}
			fragment = _fFConsecutiveNumbers;
		}
		else if (_menu.equals(FTripleTable.PAGE_ID()))
		{
			if (_fFTripleTable == null)
			{
				_fFTripleTable = new FTripleTable();
			}
			fragment = _fFTripleTable;
		}
		else if (_menu.equals(FRepeatingNumbers.PAGE_ID()))
		{
			if (_fFRepeatingNumbers == null)
			{
				_fFRepeatingNumbers = new FRepeatingNumbers();
			}
			fragment = _fFRepeatingNumbers;
		}
		else if (_menu.equals(FAnalyzeSelected.PAGE_ID()))
		{
			if (_fFAnalyzeSelected == null)
			{
				_fFAnalyzeSelected = new FAnalyzeSelected();
			}
			fragment = _fFAnalyzeSelected;
		}
		else if (_menu.equals(FSumStatisticPB.PAGE_ID()))
		{
			if (_fFSumStatisticPB == null)
			{
				_fFSumStatisticPB = new FSumStatisticPB();
			}
			fragment = _fFSumStatisticPB;
		}		
		else if (_menu.equals(FSumStatistic.PAGE_ID()))
		{
			if (_fFSumStatistic == null)
			{
				_fFSumStatistic = new FSumStatistic();
			}
			fragment = _fFSumStatistic;
		}		
		else
		{
			// FragmentStatePagerAdapter uses whatever getItem returns, so every ID in the page
			// list needs a branch here.
			fragment = null;
		}
		return fragment;
	}
}
