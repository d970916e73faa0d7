/*
 * Static helpers that copy or move a single file between folders and report the outcome as a
 * status string or a boolean. copyfile streams bytes into a copy with a new name and returns "1"
 * on success. removefile moves a file under its own name, replacing any file of the same name at
 * the target. renameFile moves a file and then renames it inside the target folder.
 * RtuDataFindFiles uses copyfile for images and removefile to back up processed files.
 */
package com.misaza.gwmange.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 文件移动类
 *
 */
public class RtuDataMoveFiles {
	private static final Logger LOG = LoggerFactory.getLogger(RtuDataMoveFiles.class);
	/**
	 * 复制单个文件
	 * @param oldFileName String 原文件名
	 * @param newFileName String 复制后文件名
	 * @param oldpath 
	 * @param newpath
	 * @return String
	 */
	public static String copyfile(String oldFileName, String newFileName,
			String oldpath, String newpath) {
		// On success the text built before the copy is discarded because bl is set to "1"; on
		// failure the error text is appended to it.
		String bl =  null;
		try {
			String url1 = oldpath +"/"+ oldFileName;
			String url2 = newpath +"/"+ newFileName;
			bl += "源图片" + url1 + "/n";//输出源文件
			bl += "转换后图片" +url2+ "/n";//输出转换文件
			// try-with-resources closes both streams even when the copy fails; opening the output
			// creates the target file or truncates an existing one.
			try (FileInputStream in = new FileInputStream(new File(url1)); //读入原文件
					FileOutputStream out = new FileOutputStream(new File(url2))) {
				byte[] buff = new byte[512];
				int n = 0;
				while ((n = in.read(buff)) != -1) {
					// Only the n bytes actually read are written, so the last partial chunk is not
					// padded.
					out.write(buff, 0, n);
				}
				out.flush();
			}
			bl = "1";
			return bl;
		} catch (Exception e) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			e.printStackTrace(new PrintStream(baos));
	        String exception = baos.toString();
	        LOG.info("图片复制"+exception);
			LOG.info("图片"+oldpath+"/"+oldFileName+"复制出错;");
			bl += "图片" + oldpath+"/"+oldFileName+ "复制出错;/n";//拷贝文件出错
		}
		return bl;
	}
	
	/**
	 * 备份单个文件 重命名
	 * @param oldFileName String 原文件名
	 * @param oldpath
	 * @param newpath
	 * @return String
	 */
	public static String removefile(String oldFileName, String oldpath,
                                    String newpath) {
		String bl =  null;
			try {
				// When the source and target folders are equal, nothing is moved and null is
				// returned.
				if(!oldpath.equals(newpath)) {
					bl += "开始备份文件"+oldpath+"/"+oldFileName+"/n";//将文件备份到目标
					bl += "将文件"+oldFileName+"备份到"+newpath+"/n";//将文件备份到目标
                    File oldfile = new File(oldpath + "/" + oldFileName);
                    File newfile = new File(newpath + "/" + oldFileName);
					if(oldfile.exists()) {
						// File.renameTo can fail when the target exists on some platforms, so the
						// existing target is deleted first.
						if(newfile.exists()) {//目标已存在同名文件时先删除
							newfile.delete();
							// The result is "1" only if the rename succeeds; otherwise it is a
							// failure message naming the source path.
							bl = oldfile.renameTo(newfile) ? "1" : oldpath+"/"+oldFileName+"文件移动失败;";
						}else {
							bl = oldfile.renameTo(newfile) ? "1" : oldpath+"/"+oldFileName+"文件移动失败;";
						}
					}else {
						bl += oldpath+"/"+oldFileName+"文件不存在;/n";//文件在源文件夹中不存在
						bl = oldpath+"/"+oldFileName+"文件不存在;";//文件在源文件夹中不存在
						LOG.info(oldpath+"/"+oldFileName+"文件不存在;");
					}
				}
			} catch (Exception e) {
				// The returned text begins with the move-failure message, followed by the
				// backup-failure message and the stack trace.
				bl = oldpath+"/"+oldFileName+"文件移动失败;";//文件移动失败
				bl += oldpath+"/"+oldFileName+"文件备份失败;/n";
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				e.printStackTrace(new PrintStream(baos));
		        String exception = baos.toString();
		        LOG.info("图片移动"+exception);
				bl += oldpath+"/"+oldFileName+"文件备份失败原因"+exception+"/n";
				LOG.info(oldpath+"/"+oldFileName+"文件移动失败;");
		}
		return bl;
	}

    /**
     * 移动单个文件 并重命名
     * @param oldFileName String 原文件名
     * @param newFileName String 新文件名
     * @param oldpath
     * @param newpath
     * @return boolean
     */
    public static boolean renameFile(String oldFileName, String newFileName,
                                     String oldpath, String newpath) {
        // Stays true even when a rename returns false; only an exception sets it to false.
        boolean bl = true;
        try {
            if(!oldpath.equals(newpath)) {
                File oldfile = new File(oldpath + "/" + oldFileName);
                File newfile = new File(newpath + "/" + oldFileName);
                if(oldfile.exists()) {
                    if(newfile.exists()) {//目标已存在同名文件时先删除
                        newfile.delete();
                        // Two steps: the file is moved under its old name, then renamed to
                        // newFileName inside the target folder.
                        oldfile.renameTo(newfile);
                        //*******************新文件命名************************
                        File oldfile1 = new File(newpath + "/" + oldFileName);
                        File newfile1 = new File(newpath + "/" + newFileName);
                        oldfile1.renameTo(newfile1);
                    }else {
                        oldfile.renameTo(newfile);
                        //*******************新文件命名************************
                        File oldfile1 = new File(newpath + "/" + oldFileName);
                        File newfile1 = new File(newpath + "/" + newFileName);
                        oldfile1.renameTo(newfile1);

                    }
                }else {
                    // A missing source is only printed to standard output, and the method still
                    // returns true.
                    System.out.println("文件不存在！");
                }
            }
        } catch (Exception e) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            e.printStackTrace(new PrintStream(baos));
            String exception = baos.toString();
            LOG.info(exception);
            bl = false;
        }
        return bl;
    }
}
