/*
 * Downloads a zip archive into a hidden folder under the app's external files directory, extracts
 * it there, and reports the outcome through OnCompleteZipDownloading. StartDownloading picks the
 * target folder and temp.zip path, then DowndZipFile streams the bytes behind a cancelable
 * progress dialog and, on success, starts UnzipTask with the same two paths. UnzipTask walks the
 * entries, hands the archive to UnzipUtil and deletes temp.zip. The two tasks run in sequence and
 * share mProgressDialog. The isDownloadPresent, isSurahTranPresent and isFontPresent methods check
 * what is on disk by comparing a folder's file count with an expected number.
 */
package com.LanmeRio.zipDownloadingUtils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipDownloader 
{
private	String mUrl;
private String unziploaction_path;
private String zipFile_path;
private File storage_file;
private ProgressDialog mProgressDialog;
private Context mContext;
/**
 * Kept so the download dialog's Cancel button can cancel this task.
 */
private DowndZipFile downloadingTask;
private UnzipTask upzipTask;
private OnCompleteZipDownloading ondownloadinglistener;
/**
 * At most one of these is called per StartDownloading, and neither when the download is cancelled
 * or no listener is set.
 */
public interface OnCompleteZipDownloading
 {
	void onCompleteSuccessfuly();
	void onError(String msg);
 }
 
/**
 * Used only as the download dialog's text; the extraction dialog has fixed text.
 */
private String progressMsg;
public void setProgressDialogMsg(String msg)
{
	progressMsg=msg;
}

public void setOnCompleteDownloading(OnCompleteZipDownloading listener)
{
	ondownloadinglistener=listener;
}

public ZipDownloader(Context context)
{
mContext=context;
storage_file= new File(context.getExternalFilesDir(null),"/.AllahNamesFinal/");
}


public void StartDownloading(String url,boolean isTrans)
{
	mUrl=url;
	if (!isTrans)
	{
	unziploaction_path=storage_file+"/";
	zipFile_path=storage_file+"/temp.zip";	
	}
	else
	{
		// Translation data goes to its own folder, where isSurahTranPresent looks for it.
		unziploaction_path=storage_file+"/TransData/";
		zipFile_path=storage_file+"/TransData/temp.zip";
	}
	// Every space is removed from the whole path, storage root included; isDownloadPresent and
	// isSurahTranPresent strip spaces the same way so they look in these folders.
	unziploaction_path= unziploaction_path.replaceAll(" ","");
	zipFile_path=zipFile_path.replaceAll(" ","");
	
	// The destination also holds temp.zip, so it must exist before the download writes there.
	createdir(unziploaction_path);
	
	
downloadingTask=new DowndZipFile();
downloadingTask.execute();
	
}

private class DowndZipFile extends AsyncTask<String, String, String>
{
    

	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();	
		showProgressDialog(progressMsg,true);
	}


	@Override
	protected String doInBackground(String... params) 
	{
	
		int count;
		  try 
		  {
			  URL url = new URL(mUrl);
		      URLConnection conexion = url.openConnection();
		      conexion.connect();
		      
		      int lenghtOfFile = conexion.getContentLength();
		      
		      // Both streams are closed also when a read or write fails.
		      try (InputStream input = new BufferedInputStream(url.openStream());
		           OutputStream output = new FileOutputStream(zipFile_path))
		      {
		      byte data[] = new byte[1024];
		      long total = 0;

		      // A cancelled download stops reading.
		      while (!isCancelled() && (count = input.read(data)) != -1) 
		      {
		        total += count;
		        // Percent of the reported length: after 512 of 2048 bytes, 512*100/2048 = 25;
		        // total is a long, so the product does not overflow on large files.
		        publishProgress(""+(int)((total*100)/lenghtOfFile));
		        output.write(data, 0, count);
		      }
		      
		      output.close();
		      input.close();
		      }
		} 
		catch (Exception e){return e.toString(); }
		
		// Also reached when the loop stops on cancel, but AsyncTask then calls onCancelled instead
		// of onPostExecute, so this value goes unused in that case.
		return "done";
	
	}


	@Override
	protected void onProgressUpdate(String... progress) 
	{	
		mProgressDialog.setProgress(Integer.parseInt(progress[0]));
	}


	@Override
	protected void onCancelled() 
	{
		// Removes the partial temp.zip so a later StartDownloading starts clean; no listener
		// callback follows a cancel.
		deleteZipfile(zipFile_path);
		super.onCancelled();
		
	}


	@Override
	protected void onPostExecute(String result) 
	{
		CancelProgressDialog();
		
	// Any other result is the text of the exception caught in doInBackground and goes to onError
	// as is.
	if (result!=null && result.equalsIgnoreCase("done"))
		{
	     upzipTask=new UnzipTask();
	     upzipTask.execute(zipFile_path,unziploaction_path);
		}
		else
		{	
			if (ondownloadinglistener!=null)
			{
			 ondownloadinglistener.onError(result);
			}
		}
		
			
	}

}
 

 private class UnzipTask extends AsyncTask<String, String, Boolean>
 {

	@Override
	protected void onPreExecute() {	
		super.onPreExecute();
		// The extraction dialog has no Cancel button and setCancelable(false) blocks Back, so
		// extraction cannot be stopped from the UI.
		showProgressDialog("Extracting files . . .",false);		
	}


	@Override
	protected Boolean doInBackground(String... params) 
	{
		String filePath = params[0];
		String destinationPath = params[1];
		  
		File archive =new File(filePath);
		
		// The zip file is closed when extraction ends or fails.
		try (ZipFile zipfile = new ZipFile(archive))
		{
		  
		  // Progress counts entries, not bytes: the 3rd of 12 entries publishes 25. An empty
		  // archive skips the loop, so the division never runs.
		  int totalfilesize=zipfile.size();	 
		  int doneProgress=0;
		  
		  mProgressDialog.setMax(100);
		  for (Enumeration<?> e = zipfile.entries(); e.hasMoreElements();)
		  {
			  doneProgress++;
			  publishProgress(""+(doneProgress*100/totalfilesize));
			  ZipEntry entry = (ZipEntry) e.nextElement();
		      // Entries are handled in archive order; the first one that throws stops the rest and
		      // the task returns false.
		      unzipEntry(zipfile, entry, destinationPath);      
		  } 
		  
		  // The delete below is reached only when neither the loop nor UnzipUtil throws, so on
		  // failure temp.zip stays on disk.
		  UnzipUtil ziputile=new UnzipUtil(zipFile_path,unziploaction_path);
		  ziputile.unzip();
		  deleteZipfile(filePath);
		  
		} 
		catch (Exception e)
		{
		  // Catches the IOException from unzipEntry's path check and the RuntimeException from
		  // createDir; the listener sees either as "Unziping Error!".
		  return false;
		}
	  
		return true;
		

	}

	@Override
	protected void onProgressUpdate(String... progress) 
	{		
		mProgressDialog.setProgress(Integer.parseInt(progress[0]));
	}


	@Override
	protected void onPostExecute(Boolean result) 
	{	
	CancelProgressDialog();
	
	
	if (ondownloadinglistener!=null)
	{
		if (result)
		{
			ondownloadinglistener.onCompleteSuccessfuly();
		}
		else
		{
			ondownloadinglistener.onError("Unziping Error!");
		}
	}
	
	
	}


}
 
 


/**
 * Creates the file or folder for a zip entry.
 */
private void unzipEntry(ZipFile zipfile, ZipEntry entry, String outputDir) throws IOException {

    // reject entries that would land outside the output directory
    String targetDir = new File(outputDir).getCanonicalPath() + File.separator;
    // Canonical paths resolve ".." segments, so an entry named "../x" lands above outputDir and
    // fails the prefix test; the trailing separator keeps a sibling folder such as "out2" from
    // passing for "out".
    if (!new File(outputDir, entry.getName()).getCanonicalPath().startsWith(targetDir)) {
        throw new IOException("Zip entry outside target dir: " + entry.getName());
    }

    // A directory entry only needs its folder; no streams are opened for it.
    if (entry.isDirectory()) {
        createDir(new File(outputDir, entry.getName()));
        return;
    }

    File outputFile = new File(outputDir, entry.getName());
    // Parent folders are made here as well, since a file entry may come before, or without, its
    // directory entry.
    if (!outputFile.getParentFile().exists()) {
        createDir(outputFile.getParentFile());
    }

    BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
    // Opening the stream creates outputFile, or empties it if it already exists.
    BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));

    outputStream.flush();
    outputStream.close();
    inputStream.close();

}


/**
 * Method defined to create a folder.
 */
private void  createDir(File dir) {
    // An existing folder counts as success; if mkdirs fails, the RuntimeException leaves
    // unzipEntry and ends extraction.
    if(dir.exists()){
        return;
    }
    if(dir.mkdirs()){
        return;
    }
    throw new RuntimeException("Can not create dir " + dir);
}

/**
 * Method defined to check sdcard availability.
 */
private boolean isSdAvailable() {
    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
}


private void createdir(String dirpath)
{
	File dir = new File(dirpath);
    
	// Unlike createDir, a failed mkdirs is ignored here; it then shows up as the FileOutputStream
	// error text passed to onError.
	if(!dir.exists())
	{	
		
	dir.mkdirs();
	}	
	
		
}

private void deleteZipfile(String zipfiledir)
{
	File zipfile=new File(zipfiledir);
	
	if (zipfile.exists())
	{
	zipfile.delete();
	}
	
}

private void showProgressDialog(String msg,boolean isCaneclEnable)
{
	// Each call builds a new dialog and replaces the reference, so CancelProgressDialog reaches
	// only the latest one.
	mProgressDialog = new ProgressDialog(mContext);
	mProgressDialog.setMessage(msg);
	mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	mProgressDialog.setCancelable(false);
    if (isCaneclEnable)
    {
	mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
			"Cancel", new DialogInterface.OnClickListener() {   
			@Override
			public void onClick(DialogInterface dialog, int which) {	
			// cancel(true) also interrupts the download thread; onCancelled then deletes the
			// partial file.
			downloadingTask.cancel(true);	
			dialog.cancel();
			dialog.dismiss();
			}
	});
    }
    // show it
	mProgressDialog.show();	
}

private void CancelProgressDialog()
{
	// Null until the first dialog is shown, so calling this earlier does nothing.
	if (mProgressDialog!=null)
	{
		if (mProgressDialog.isShowing())
		{
			mProgressDialog.cancel();
			mProgressDialog.dismiss();	
		}
	}
}

/**
 * The download counts as present only when the folder holds exactly totalfiles entries,
 * subfolders included. A missing folder makes listFiles return null, which gives false.
 */
public Boolean isDownloadPresent(int totalfiles)
{
	boolean isFound=false;
	String storagePath=""+storage_file;
	storagePath=storagePath.replaceAll(" ","");
	
	File[]totalFileslist=new File(storagePath).listFiles();
	
	if (totalFileslist!=null && totalFileslist.length==totalfiles)
	{
		isFound=true;
	}
	
	return isFound;
}

public boolean isSurahTranPresent(int surahID,String qariname,int ayahno)
{
	boolean isPresent=false;
	
	// For example, surah 1 and qari "Qari One" give .../TransData/1/QariOne/, which counts as
	// present when it holds exactly ayahno files, such as 7 files for ayahno 7.
	String tranpath=storage_file+"/TransData/"+surahID+"/"+qariname+"/";
	tranpath= tranpath.replaceAll(" ","");
	
	File[]totalTransFile=new File(tranpath).listFiles();
	
	if (totalTransFile!=null && totalTransFile.length==ayahno)
	{
		isPresent=true;
	}
	
	return isPresent;
}

public boolean isFontPresent(String surahName,int fontfile)
{
	boolean isPresent=false;
	
	// Unlike the other two checks, this path keeps its spaces; a missing folder makes listFiles
	// return null and so gives false.
	String fontpath=storage_file+"/Fontdata/"+surahName+"/";
	File[]fonts=new File(fontpath).listFiles();
	
	if (fonts!=null && fonts.length==fontfile)
	{
		isPresent=true;
	}
	
	return isPresent;
}







}
