package com.esri.core.geometry;

/** Sorts a range of indices by the value that getValue
 * returns for each index.
 */
abstract class ClassicSort {
	public abstract double getValue(int i);
		
	public abstract void userSort(int left, int right, AttributeStreamOfInt32 dst);	
};
