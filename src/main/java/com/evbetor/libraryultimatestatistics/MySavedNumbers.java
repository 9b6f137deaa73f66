/*
 * Saves the user's number lines in the private app file my_numbers.txt, one line each. Every read
 * and check calls reloadAllLines, which refills the public allSavedNumbers from the file. So the
 * list shows the file as of the last call, and its lines of five characters or fewer are skipped.
 * Adding appends a line only if it is not empty and not already stored. Deleting reads all lines,
 * removes the first match, deletes the file and appends the rest again one by one. I/O errors are
 * printed and otherwise ignored.
 */
package com.evbetor.libraryultimatestatistics;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class MySavedNumbers {
	private static String FILE_NAME = "my_numbers.txt";
	protected Context context;
	/**
	 * A cache that reloadAllLines refills; writes go only to the file, so it is stale until the
	 * next reload.
	 */
	public ArrayList<String> allSavedNumbers = new ArrayList<String>();
	
	public MySavedNumbers(Context c) {
		context = c;
	}
		
	public ArrayList<OneDrawMySavedNumber> getSavedNumbers(){
		reloadAllLines();
		ArrayList<OneDrawMySavedNumber> res = new ArrayList<OneDrawMySavedNumber>();
		for (int k=0; k< allSavedNumbers.size(); k++){
			String line = allSavedNumbers.get(k);
			res.add( new OneDrawMySavedNumber(line) );
		}
		return res;
	}
	
	public void addNumbers(SelectedNumbers n){
		addNumbers(n.getSaveNumbersLine());
	}

	public void addNumbers(String num_line){
        FileOutputStream out;
		try {
			// hasLine rereads the whole file, so each add costs a full read; an empty or duplicate
			// line writes nothing.
			if ((num_line.length()>0) && (hasLine(num_line)==false)){
		        // MODE_APPEND creates the file if needed and adds to its end.
		        out = context.openFileOutput(FILE_NAME, Context.MODE_APPEND);
	        	out.write((num_line + System.getProperty("line.separator")).getBytes());
		        out.flush();
		        out.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}	
	
	public boolean hasLine(String line){
		reloadAllLines();
		return allSavedNumbers.contains(line);
	}
    
    public void reloadAllLines() {
    	// A missing file ends in the FileNotFoundException branch, so the list stays empty.
    	allSavedNumbers.clear();
    	try {
	        InputStream instream = context.openFileInput(FILE_NAME);
	        InputStreamReader inputreader = new InputStreamReader(instream);
	        BufferedReader buffreader = new BufferedReader(inputreader);
	        
	        String line = buffreader.readLine();
	    
	        while (line != null) {
	                // A line of "1 2 3" has five characters and is skipped; only lines of six or
	                // more characters are kept.
	                if (line.length()>5) {
	                   allSavedNumbers.add(line);
	                }
		            line = buffreader.readLine();
	        }
	        instream.close();
	        
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }

	public void deleteAllNumbers(){
		context.deleteFile(FILE_NAME);
	}
	
	public void deleteNumbers(SelectedNumbers selectedNumbers){
		String del_line = selectedNumbers.getSaveNumbersLine();
		deleteNumbers(del_line);
	}
	
	public void deleteNumbers(String del_line){
		reloadAllLines();
		ArrayList<String> _allSavedNumbers = new ArrayList<String>();
		_allSavedNumbers.addAll(allSavedNumbers);
		// remove(Object) drops only the first equal line.
		_allSavedNumbers.remove(del_line);
		// The file is removed before rewriting, and each addNumbers call then appends one line and
		// rereads the file to skip duplicates.
		deleteAllNumbers();
		for(int k=0; k<_allSavedNumbers.size(); k++){
			addNumbers(_allSavedNumbers.get(k));
		}
		
	}
    
}
