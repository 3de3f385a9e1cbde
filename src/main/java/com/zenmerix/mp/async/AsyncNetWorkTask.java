/*
 * Performs one GET or POST over HttpURLConnection on an AsyncTask background thread. It can
 * optionally send a body and save the response into a file. doInBackground returns either the
 * response bytes or the Throwable it caught, and onPostExecute sends the first to onSuccess and
 * the second to onFailure on the main thread. Callers set timeouts, body, output file, doOutput
 * and noReply through setters before calling execute(). execute() does nothing without a URL or
 * with an unknown method.
 */
package com.zenmerix.mp.async;

import android.os.AsyncTask;

import com.zenmerix.mp.utils.IOUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 支持get post请求 短连接 通过setNoReply设置是否有返回，true没有返回，false有返回(默认)
 *
 */
public class AsyncNetWorkTask extends AsyncTask<Object,Object,Object>{

	public static final int GET = 0;
	public static final int POST = 1;
	
	public interface Callback {
		void onSuccess(byte[] buffer,int requestId);
		void onFailure(Throwable e,int requestId);
	}
	
	public HttpURLConnection connection;
	
	public String url;
	public Callback callback;
	public int requestId;
	public boolean stopped = false;
	
	/**
	 * GET is 0 and POST is 1. Any other value makes execute() return without starting the task.
	 */
	public int method = GET;
	/**
	 * Both timeouts start at 0. Any value up to 10000 ms is raised to 10000 when the connection is
	 * opened.
	 */
	public int connectTimeOut;
	public int readTimeOut;
	public boolean doOutPut = false;
	public boolean noReply = false;
	public byte[] postData;
	public File outputFile;
	
	public AsyncNetWorkTask(Callback callback){
		this(callback, null);
	}
	
	public AsyncNetWorkTask(Callback callback,String url){
		this(callback, url,GET);
	}
	
	public AsyncNetWorkTask(Callback callback,String url,int method){
		this(callback, url, method,0);
	}
	
	public AsyncNetWorkTask(Callback callback,String url,int method,int requestId){
		this.callback = callback;
		this.url = url;
		this.method = method;
		this.requestId = requestId;
	}

	@Override
	public Object doInBackground(Object[] params) {
		try {
			
			URL getUrl = new URL(url);
			connection = (HttpURLConnection) getUrl.openConnection();
			
			// Defaults to false. A POST body therefore needs setDoOutPut(true), or getOutputStream
			// throws a ProtocolException that comes back through onFailure.
			connection.setDoOutput(doOutPut);
			connection.setUseCaches(false);
			connection.setRequestMethod(method==GET?"GET":"POST");
			// Example: setConnectTimeOut(5000) gives a 10000 ms timeout, while 15000 is kept as it
			// is.
			connection.setConnectTimeout(connectTimeOut>10000?connectTimeOut:10000);
			connection.setReadTimeout(readTimeOut>10000?readTimeOut:10000);
			connection.connect();
			
			// send post 
			if(method==POST&&postData!=null){
				 BufferedOutputStream out = new BufferedOutputStream(connection.getOutputStream(),8192);
				 int bytesWritten = 0;
			     int byteBufferLen = 4096;
			     int totalToWrite = postData.length;
			     // Writes the body in 4096-byte chunks and flushes after each one. For 10000 bytes
			     // it writes 4096, 4096, then the last 1808 in the else branch. An empty array
			     // skips the loop.
			     while(bytesWritten < totalToWrite){
			            if(bytesWritten + byteBufferLen < totalToWrite ){
			            	out.write(postData, bytesWritten, byteBufferLen);
			            	out.flush();
			            	bytesWritten += byteBufferLen;
			            }else{
			            	out.write(postData, bytesWritten, totalToWrite - bytesWritten);
			            	out.flush();
			                bytesWritten = totalToWrite;
			             }
			     }
			     out.close();
			}
			// send post end
			
			if(noReply){
				// Reading the response code lets the request complete. The null return then makes
				// onPostExecute call nothing, even for an error status.
				connection.getResponseCode();
				return null;
			}
			
			//get buffer
			final int responseCode = connection.getResponseCode();
			// Only HTTP 200 counts as success. Any other code, including other 2xx codes, fails
			// with "<code> errorcode", for example "404 errorcode".
			if(responseCode==HttpURLConnection.HTTP_OK){
				byte[] buffer = null;
				if(outputFile==null){
					buffer = IOUtil.readFromConn(connection);
				}else{
					buffer = IOUtil.readFromConnAndWrite(connection, outputFile);
				}
				// A null buffer from IOUtil is reported through onFailure as "io exception".
				if(buffer!=null){
					return buffer;
				}else{
					throw new Exception("io exception");
				}
			}else{
				throw new Exception(responseCode+" errorcode");
			}
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return e;
		} catch (IOException e) {
			e.printStackTrace();
			return e;
		} catch (Exception e) {
			return e;
		}finally{
			// Runs on every path, including the returns above, so the connection is always
			// released.
			if(connection!=null){
				connection.disconnect();
			}
		}
	}
	
	/**
	 * This no-argument execute forwards to AsyncTask's execute only after the URL and method
	 * checks. AsyncTask allows a single execution per instance, so a second call throws
	 * IllegalStateException.
	 */
	public void execute() {
		if(url==null){
			return;
		}
		if(method==GET||method==POST){
			super.execute();
		}
	}
	
	@Override
	public void onPostExecute(Object result) {
		super.onPostExecute(result);
		// The result is null only in noReply mode. A missing callback or a stopped task drops the
		// outcome silently.
		if(stopped==false&&result!=null&&callback!=null){
			if(result instanceof Throwable){
				final Throwable error = (Throwable)result;
				callback.onFailure(error, requestId);
			}else if(result instanceof byte[]){
				byte[] buffer = (byte[])result;
				callback.onSuccess(buffer, requestId);
			}
		}
	}
	
	/**
	 * set post data
	 * @param data byte[]
	 */
	public void setPostData(byte[] data){
		this.postData = data;
	}
	
	/**
	 * set the output file
	 * @param file
	 */
	public void setOutputFile(File file){
		this.outputFile = file;
	}
	
	
	/**
	 * set read timeout in ms
	 * @param timeOut
	 */
	public void setReadTimeOut(int timeOut){
		this.readTimeOut = timeOut;
	}
	
	/**
	 * set connect timeout in ms
	 * @param timeOut
	 */
	public void setConnectTimeOut(int timeOut){
		this.connectTimeOut = timeOut;
	}
	
	/**
	 * set the open connection request doOutPut
	 * @param doOutPut
	 */
	public void setDoOutPut(boolean doOutPut){
		this.doOutPut = doOutPut;
	}
	
	/**
	 * direct stop whatever reason
	 * @param stop
	 */
	public void setStopped(boolean stop){
		this.stopped = stop;
		// cancel(true) also interrupts the background thread. A cancelled AsyncTask calls
		// onCancelled instead of onPostExecute, so neither callback runs.
		cancel(true);
	}
	
	/**
	 * post with out reply
	 * @param noReply
	 */
	public void setNoReply(boolean noReply){
		this.noReply = noReply;
	}
}
