/*
 * Stores downloaded data and its bookkeeping on disk. writeCache appends a response body to a
 * download's save path. writeDownloadInfo keeps the info file as a JSON array of DownloadInfo
 * records: it reads the file with readTxtFile, parses it with Gson, swaps in the new record and
 * writes it back through writeContent. unzipFile extracts an archive flat into one directory. The
 * methods share no state and act only on the paths and objects passed in.
 */
package com.cyterix.lib_base_java.net.download;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.cyterix.lib_base_java.util.L;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileUtil {
    /**
     * Appends the response body to the save path of downloadInfo. If cacheFile already has exactly
     * the response's content length, cacheFile is deleted first. A read or write error is thrown.
     */
    public static void writeCache(ResponseBody responseBody, File cacheFile, DownloadInfo downloadInfo) throws Exception {
        if (cacheFile.exists()) {
           // A cache file whose length equals the new body's length counts as a finished earlier
           // copy and is removed. Any other length leaves it alone, including the -1 that OkHttp
           // reports for an unknown size.
           if(responseBody.contentLength()==cacheFile.length()){
               cacheFile.delete();
           }
        }
        File file=new File(downloadInfo.getSavePath());
        // Append mode puts the bytes after whatever the save path already holds, so an earlier
        // partial download is continued rather than overwritten. Both streams are closed at the end.
        try (InputStream is = responseBody.byteStream(); OutputStream os= new FileOutputStream(file,true)) {
            // Each read may fill only part of the 4 KB buffer, so only the first len bytes are
            // written.
            byte[]bytes=new byte[1024*4];
            int len;
            while ((len=is.read(bytes))!=-1){
                os.write(bytes,0,len);
            }
            os.flush();

        } catch (IOException e) {
            // The error is logged and then rethrown, so the caller still sees the failed write.
            e.printStackTrace();
            throw e;
        }
    }




    //写入文本描述信息
    public static void writeDownloadInfo(DownloadInfo downloadInfo) throws JSONException {
        L.e("FileUtil","length->"+downloadInfo.getContentLength());
        // A record with zero content length is not stored, and the info file is left untouched.
        if (downloadInfo.getContentLength()==0){
            return;
        }
        File file= new File(downloadInfo.getInfoSavePath());//描述文本

        try {
            if(file.exists()) {
                String old_info=readTxtFile(file);
                Gson gson =new Gson();
                List<DownloadInfo> list=
                        gson.fromJson(old_info, new TypeToken<List<DownloadInfo>>(){}.getType());
                if (list == null) { // an empty file
                    list = new ArrayList<>();
                }
                // Every stored record with the same thesaurus id as the new one is dropped, so the
                // new record takes its place instead of appearing twice. The new record's id must
                // not be null.
                Iterator<DownloadInfo> iterator = list.iterator();
                while (iterator.hasNext()) {
                    if (downloadInfo.getThesaurus_id().equals(iterator.next().getThesaurus_id())){
                        iterator.remove();
                    }
                }
                list.add(downloadInfo);
                JsonArray jsonArray=gson.toJsonTree(list, new TypeToken<List<DownloadInfo>>(){}.getType()).getAsJsonArray();
                // The file is deleted and recreated because writeContent appends at the current
                // end of the file; without this the new array would follow the old text.
                file.delete();
                file.createNewFile();
                writeContent(jsonArray.toString(),file);

            }else{
                // With no info file yet, Gson turns the record into JSON, which becomes the only
                // element of a new array.
                JSONArray array=new JSONArray();
                Gson gson =new Gson();
                String jsonStr  =gson.toJson(downloadInfo);
                array.put(new JSONObject(jsonStr));
                file.createNewFile();
                writeContent(array.toString(),file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            L.e("writeDownloadInfo","异常->"+e.getMessage());
        }
    }

    /**
     * Writes content after the file's current last byte. Mode "rwd" makes each content update
     * reach the storage device before write returns.
     */
    private static void writeContent(String content,File file) throws IOException {
        RandomAccessFile randomAccessFile= new RandomAccessFile(
                file,"rwd");
        randomAccessFile.seek(file.length());
        randomAccessFile.write(content.getBytes());
        randomAccessFile.close();
    }

    /**
     * 读取纯文本文件
     * @param path 文件
     */
    public static String readTxtFile(File path) throws IOException{
        // Every line gets "\r\n" appended, so a file holding "a\nb" comes back as "a\r\nb\r\n". A
        // missing or unreadable file is caught below and yields the text read so far, often "".
        String result = "";
        FileReader fReader = null;
        BufferedReader bReader = null;

        try {
            fReader = new FileReader(path);
            bReader = new BufferedReader(fReader);

            String str = null;
            while((str = bReader.readLine()) != null){
                result += str + "\r\n";
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(bReader != null){
                bReader.close();
            }

            if(fReader != null){
                fReader.close();
            }
        }
        L.e("readTxtFile",result);
        return result;
    }

    /**
     * Extracts all file entries flat into destPath, keeping only the base name, cut at the last
     * ".mp3" where it has one. Returns true when it finishes; failures throw instead.
     */
    public static boolean unzipFile(String zipPath, String destPath) throws IOException {
        boolean flag = false;
        // 创建解压目标目录
        File file = new File(destPath);
        // 如果目标目录不存在，则创建
        if (!file.exists()) {
            file.mkdirs();
        }

        FileInputStream fileInputStream=new FileInputStream(zipPath);

        try (ZipInputStream inZip = new ZipInputStream(fileInputStream)) {
            ZipEntry zipEntry;
            String szName = "";


            zipEntry = inZip.getNextEntry();
            byte[]buffer=new byte[1024*1024];
            while (zipEntry != null) {
                if(!zipEntry.isDirectory()){
                    szName = zipEntry.getName();

                    //截取有效名称
                    if (szName.contains(".mp3")) {
                        // Example: for "songs/hello.mp3.part", cutting before the last ".mp3"
                        // gives "songs/hello", and adding ".mp3" gives "songs/hello.mp3". The next
                        // step then keeps "hello.mp3".
                        szName=szName.substring(0,szName.lastIndexOf(".mp3")).trim();
                        szName+=".mp3";
                    }
                    // Only "/" counts as a separator; with none, lastIndexOf gives -1 and the
                    // whole name stays. Entries with the same base name in different folders write
                    // to the same file, and the later entry wins.
                    String trimStr=szName.substring(szName.lastIndexOf("/")+1).trim();


                    // 获取解压文件
                    File trimFile=new File(destPath + File.separator + trimStr);
                    // createNewFile leaves an existing file in place; the stream below truncates
                    // it before writing.
                    trimFile.createNewFile();
                    try (FileOutputStream fileOutputStream = new FileOutputStream(trimFile)) {
                        int len;
                        // The zip stream reads only the current entry and returns -1 at its end,
                        // so each file gets just its own entry's bytes.
                        while ((len=inZip.read(buffer))>0){
                            fileOutputStream.write(buffer, 0, len);
                        }
                    }

                }
                zipEntry = inZip.getNextEntry();
            }
        }
        flag = true;
        return flag;
    }
}
