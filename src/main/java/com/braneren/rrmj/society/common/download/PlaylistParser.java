/*
 * Reads and rewrites playlist files so that each remote part gets a numbered local file.
 * parseM3u8File and parseQqFile read a file, return a map from source URL to local path, and keep
 * the rewritten text and the file in fields. saveM3u8File and saveQqFile then write that text, so
 * each save must follow its parse on the same instance, which getInstance shares. saveMapToFile
 * and loadQqFile handle the .qq form as lines keyed by a 0-based index.
 */
package com.braneren.rrmj.society.common.download;

import android.text.TextUtils;

import com.braneren.rrmj.society.common.net.old.task.VideoFindPlayUrlTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * m3u8 文件管理对象
 */
public class PlaylistParser {
	static final String TAG = PlaylistParser.class.getSimpleName();

	private static PlaylistParser instance;

	private File m3u8File;//文件
	private File qqFile;//文件
	private StringBuffer playlistContent;
	private String baseDir;//根目录

	VideoFindPlayUrlTask playUrlTask;//解析任务

	/**
	 * 单例 PlaylistParser
	 */
	static PlaylistParser getInstance() {
		// The instance is created on the first call and reused after that, so parse and save state
		// carries over between callers.
		if (instance == null) instance = new PlaylistParser();
		return instance;
	}

	/**
	 * 将map中的内容按key顺序逐行保存到文件中
	 * @param m 准备保存的内容
	 * @param path 保存的文件路径
	 * @return 保存后的文件,失败时为null
	 */
	static File saveMapToFile(Map<Integer, String> m, String path) {
		StringBuffer sb = new StringBuffer();
		if (m == null || m.isEmpty() || TextUtils.isEmpty(path)) return null;
		File selFile = new File(path);
		File p = selFile.getParentFile();
		try {
			if (p != null && !p.exists()) p.mkdirs();
			if (!selFile.exists()) selFile.createNewFile();

			int size = m.size();
			// Keys are read as 0 to size-1, so the map must use exactly those keys; a missing key
			// is written as the text "null".
			for (int i = 0; i < size; i++) {
				sb.append(m.get(i) + "\n");
			}

			// Opening a FileOutputStream truncates any existing content, so the file ends up with
			// exactly these lines.
			PrintWriter pw = new PrintWriter(new FileOutputStream(selFile.getAbsolutePath()));
			pw.write(sb.toString());
			pw.close();
			return selFile;
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return null;
	}

	/**
	 * 解析qq视频文件,并记录每个分片对应的本地路径
	 * @param file qq文件
	 * @return <源链接地址，本地index.mp4>
	 */
	public final HashMap<String, String> parseQqFile(File file) {
		playlistContent = new StringBuffer("");//清空原有
		qqFile = file;
		String root = file.getParent() + File.separator;
		String linesStr;
		FileReader fileReader;
		BufferedReader bufferedReader;
		HashMap<String, String> tsMap = new HashMap<String, String>();
		if (file.getAbsolutePath().endsWith(".qq")) {
			try {
				fileReader=new FileReader(file);
				bufferedReader=new BufferedReader(fileReader);
				String ts;
				// Lines are numbered from 1, so the third URL maps to root + "3.mp4". A file whose
				// name does not end in .qq gives an empty map and empty content.
				int index = 1;
				while((linesStr = bufferedReader.readLine()) != null){
					ts = root + index + ".mp4";
					tsMap.put(linesStr, ts);
					index++;
					playlistContent.append(ts + "\n");
				}
				bufferedReader.close();
				fileReader.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tsMap;
	}
	/**
	 * 保存qq文件
	 * @return 是否保存成功
	 */
	public final boolean saveQqFile() {
		File selFile = qqFile;
		// qqFile is dereferenced here, so parseQqFile must have run first; the file is overwritten
		// with the local paths.
		File p = qqFile.getParentFile();
		try {
			if (p != null && !p.exists()) p.mkdirs();
			if (selFile == null || !selFile.exists()) selFile.createNewFile();

			PrintWriter pw = new PrintWriter(new FileOutputStream(selFile.getAbsolutePath()));
			pw.write(playlistContent.toString());
			pw.close();
		} catch (IOException e1) {
			e1.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 解析m3u8文件,生成本地索引内容,并存入分片
	 * @param model 下载任务
	 * @param m3u8File m3u8文件
	 * @return <源链接地址，本地index.ts>
	 */
	public final HashMap<String, String> parseM3u8File(DownloadTaskModle model, File m3u8File) {
		this.m3u8File = m3u8File;
		String url = model.getUrl();
		String linesStr;
		FileReader fileReader;
		BufferedReader bufferedReader;
		playlistContent = new StringBuffer("");//清空原有
		HashMap<String, String> tsMap = new HashMap<String, String>();
		baseDir = m3u8File.getParent() + File.separator;
		String tsIndexFile;
		new StringBuilder(" parseM3u8File AbsolutePath rootDir = ").append(m3u8File.getAbsolutePath());
		try {
			fileReader=new FileReader(m3u8File);
			bufferedReader=new BufferedReader(fileReader);
			int index = 1;
			while((linesStr = bufferedReader.readLine()) != null){
				// Lines starting with # are copied to the new playlist unchanged, and every other
				// line is a part that is replaced by its numbered local .ts path.
				if(!linesStr.startsWith("#")){
					tsIndexFile = baseDir+index+".ts";
					String scheme = (url.startsWith("https://") || url.startsWith("HTTPS://")) ? "https://" : "http://";
					String hostName = url.replace("http://", "").replace("HTTP://", "").replace("https://", "").replace("HTTPS://", "");
					if (!linesStr.startsWith("http://") && !linesStr.startsWith("https://")) {//防止链接开头没有带http://
						if (linesStr.startsWith("/")) {//表示是根路径
							
							int idx = hostName.indexOf("/");
							if (idx == -1) {
								linesStr = hostName + linesStr;
							} else {
								linesStr = hostName.substring(0, idx) + linesStr;
							}
						} else {
							int idx = hostName.lastIndexOf("/");
							if (idx == -1) {
								linesStr = hostName + File.separator + linesStr;
							} else {
								linesStr = hostName.substring(0, idx + 1) + linesStr;
							}
						}
						linesStr = scheme + linesStr;
					}
					
					tsMap.put(linesStr, tsIndexFile);
					index++;
				}else{
					tsIndexFile = linesStr;
				}
				playlistContent.append(tsIndexFile+"\n");
			}
			bufferedReader.close();
			fileReader.close();
		} catch (FileNotFoundException e) {
			// On a read error, the map holds only the parts read so far.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tsMap;
	}
	/**
	 * 保存创建m3u8文件
	 * @return 是否保存成功
	 */
	public final boolean saveM3u8File() {
		File selFile = m3u8File;
		try {
			// With no playlist file, the text goes to a file named ".m3u8" inside baseDir, because
			// baseDir ends with the separator; if no parse has run, the method returns false.
			if (selFile == null || !selFile.exists()) {//没有满足创建条件
				if (baseDir == null) return false;
				selFile = new File(baseDir + ".m3u8");
				selFile.createNewFile();
			}

			PrintWriter pw = new PrintWriter(new FileOutputStream(selFile.getAbsolutePath()));
			pw.write(playlistContent.toString());
			pw.close();
		} catch (IOException e1) {
			e1.printStackTrace();
			return false;
		}
		return true;
	}
	/**
	 * 加载qq文件，获取<行号,源链接地址>
	 * @param path qq文件路径
	 * @return <key,源链接地址>
	 */
	public static Map<Integer, String> loadQqFile(String path) {
		
		File file = new File(path);
		String linesStr;
		FileReader fileReader;
		BufferedReader bufferedReader;
		Map<Integer, String> tsMap = new Hashtable<Integer, String>();
		if (file.getAbsolutePath().endsWith(".qq")) {
			try {
				fileReader=new FileReader(file);
				bufferedReader=new BufferedReader(fileReader);
				// Keys start at 0 to match saveMapToFile, unlike the 1-based numbering in
				// parseQqFile.
				int index = 0;
				while((linesStr = bufferedReader.readLine()) != null){
					tsMap.put(index, linesStr);
					index++;
				}
				bufferedReader.close();
				fileReader.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tsMap;
	}
}
