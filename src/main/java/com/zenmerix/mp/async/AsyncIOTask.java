/*
 * Reads a file or content Uri, or writes a byte array to a file, on an AsyncTask background
 * thread. A non-null result is handed as bytes to a callback on the main thread, together with the
 * caller's request id. Read mode is the default, and a given file takes precedence over a Uri. The
 * stopped flag or a null result suppresses the callback.
 */
package com.zenmerix.mp.async;

import android.net.Uri;
import android.os.AsyncTask;

import com.zenmerix.mp.utils.IOUtil;

import java.io.File;

public class AsyncIOTask extends AsyncTask<Object,Object,Object>{

	public static final int R = 0;
	public static final int W = 1;
	
	public interface Callback {
		void onIOComplete(byte[] buffer,int requestId);
	}
	
	public Callback callback;
	public File inputFile;
	public Uri uri;
	public int requestId;
	public boolean stopped = false;
	/**
	 * R (0) reads and W (1) writes. Any other value makes doInBackground return null, so no
	 * callback fires.
	 */
	public int mode = 0;
	public File outputFile;
	public byte[] outputData;
	
	public AsyncIOTask(Callback callback,File inputFile){
		this(callback, inputFile, 0);
	}
	
	public AsyncIOTask(Callback callback, Uri uri){
		this(callback, uri, 0);
	}
	
	public AsyncIOTask(Callback callback,File inputFile,int requestId){
		this(callback, inputFile, requestId, R);
	}
	
	public AsyncIOTask(Callback callback,Uri uri,int requestId){
		this(callback, uri, requestId, R);
	}
	
	public AsyncIOTask(Callback callback,File aInputFile,int aRequestId,int aMode){
		super();
		this.callback = callback;
		this.inputFile = aInputFile;
		this.requestId = aRequestId;
		this.mode = aMode;
	}
	
	public AsyncIOTask(Callback callback,Uri aUri,int aRequestId,int aMode){
		super();
		this.callback = callback;
		this.uri = aUri;
		this.requestId = aRequestId;
		this.mode = aMode;
	}
	
	@Override
	public Object doInBackground(Object... params) {
		
		switch (mode) {
		case R:
			// first get file buffer
			if(inputFile!=null){
				return IOUtil.readFromFile(inputFile);
			}
			// if no file then get uri buffer
			if(uri!=null){
				return IOUtil.readFromUri(uri);
			}
			break;
		case W:
			// Write mode needs setOutputData and setOutputFile to be called before execute,
			// because no constructor sets them.
			return IOUtil.WriteData(outputData, outputFile);
		default:break;
		}

		return null;
	}
	
	@Override
	public void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Runs on the main thread. setStopped(true) only suppresses this callback; the background
		// read still runs to its end.
		if(result!=null&&stopped==false){
			callback.onIOComplete((byte[])result,requestId);
		}
	}
	
	public void setOutputData(byte[] data){
		this.outputData = data;
	}
	
	public void setOutputFile(File file){
		this.outputFile = file;
	}
	
	public void setStopped(boolean yes){
		this.stopped = yes;
	}
	
}
