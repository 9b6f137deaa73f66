/*
 * Keeps a local copy of the draws file in app-private storage. Subclasses supply the download URL,
 * the file name, the bundled raw resource and the method that reads the file into a list of
 * strings. initRawDataFile seeds the file from the bundled resource the first time.
 * downloadDrawsFile replaces it with a fresh copy fetched by HTTP GET, and both use the same
 * AMainBase.BUFFER_SIZE copy loop.
 */
package com.evbetor.libraryultimatestatistics;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public abstract class DrawDataHTTPBase {

    protected Context context;
    
	public DrawDataHTTPBase(Context applicationContext) {
		this.context = applicationContext;
	}

	/**
	 * Failures come out as plain Exceptions with a message. A status other than 200 reports the
	 * status code, a failed save or rename reports a file save error, and other I/O failures
	 * report a connection error.
	 */
	private void getDrawFrom_WWW_POWERBALL_COM() throws Exception {
	    InputStream in=null;
	    FileOutputStream fout=null;
	    
        try {
        	
	        HttpClient client = new DefaultHttpClient();
	        URI website = new URI(URL_DRAWS());
	        HttpGet request = new HttpGet();
	        request.setURI(website);
	        HttpResponse response = client.execute(request);
	        
    		if (response.getStatusLine().getStatusCode()==HttpStatus.SC_OK)
	        {
		        in = response.getEntity().getContent();
		        // The download goes to a side file, opened only after a 200 response, and replaces
		        // the draws file only once it is complete, so a failure leaves the old file untouched.
		        fout = this.context.openFileOutput(DRAWS_TXT_FILE() + ".part",  Context.MODE_PRIVATE);
		        byte[] buffer = new byte[AMainBase.BUFFER_SIZE];
		        

		            int read = in.read(buffer);
		            // read returns -1 only at the end of the stream. Each pass writes just the
		            // bytes that were filled in, which can be fewer than the buffer size.
		            while (read != -1) {
		                // write output stream
		            	fout.write(buffer, 0, read);
		                read =in.read(buffer);
		            }
		            // The stream is closed before the rename so that every byte is flushed to the
		            // side file. The finally block then closes it again.
		            fout.close();
		            if (!this.context.getFileStreamPath(DRAWS_TXT_FILE() + ".part").renameTo(this.context.getFileStreamPath(DRAWS_TXT_FILE())))
		                throw new FileNotFoundException(DRAWS_TXT_FILE());

	        } else
	        {
	            throw new Exception("File download error. Code=" + response.getStatusLine().getStatusCode());
	        }
        	
   		} catch (FileNotFoundException e) {
	        e.printStackTrace();
	        throw new Exception("File save error. " + e.getMessage());
   		} catch (IOException e) {
	        e.printStackTrace();
	        throw new Exception("Internet connection error! " + e.getMessage());
   		} finally {
			if(in != null) in.close();
		    if(fout != null) fout.close();
		}
	}

	/**
	 * The inner method already rewraps transfer errors, so an I/O exception caught here comes from
	 * closing the streams in its finally block.
	 */
	public void downloadDrawsFile() throws Exception {
	    try {
	    	getDrawFrom_WWW_POWERBALL_COM();
		} catch (FileNotFoundException e) {
	        e.printStackTrace();
	        throw new Exception("Draws data save error. " + e.getMessage());
		} catch (IOException e) {
	        e.printStackTrace();
	        throw new Exception("Draws data save error. " + e.getMessage());
		}
	    
	}

	public abstract int GET_RAW_DRAWS_DATA();

	// Copies the bundled raw draws data to the draws file if it does not exist yet
	public void initRawDataFile() throws Exception {
		FileOutputStream fout=null;
	    InputStream sin=null;
	    
		try {
			boolean downloadFile=false;
		    try {
		        // Opening the file only probes whether it exists. A missing file throws here and
		        // triggers the copy.
		        sin = context.openFileInput(DRAWS_TXT_FILE());
			} catch (IOException  e) {
				downloadFile=true;
			}
			if (downloadFile) {
				// The copy writes straight to the draws file in chunks of AMainBase.BUFFER_SIZE
				// until the raw stream ends.
				fout = context.openFileOutput(DRAWS_TXT_FILE(),  Context.MODE_PRIVATE);
				sin = context.getResources().openRawResource( GET_RAW_DRAWS_DATA());

		        byte[] buffer = new byte[AMainBase.BUFFER_SIZE];
		        int read = sin.read(buffer);
	            while (read != -1) {
	                // write output stream
	            	fout.write(buffer, 0, read);
	                read =sin.read(buffer);
	            }
	        }
	
		} finally {
	        if(fout != null) fout.close();
	        if(sin != null) sin.close();

	    }
	    
	}

	public abstract ArrayList<String> readDrawsFile() throws Exception;

	public abstract String URL_DRAWS();
	public abstract String DRAWS_TXT_FILE();
	
}
