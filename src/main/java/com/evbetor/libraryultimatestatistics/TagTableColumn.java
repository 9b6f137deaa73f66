/*
 * Holds a single column index set at construction.
 */
package com.evbetor.libraryultimatestatistics;

public class TagTableColumn 
{
	int index;
	
	public TagTableColumn(int index)
	{
		this.index = index;
	}
}
