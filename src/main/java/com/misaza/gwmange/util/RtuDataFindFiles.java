/*
 * Walks a root folder of station subfolders, loads each station's data files and images into the
 * database, and moves the processed files into a parallel "_bak" tree, sending progress messages
 * over the web socket. run loops while the shared Listener flag is set. It marks dictionary record
 * 5 as true at the start and false at the end or on any exception, and it clears the flag and path
 * so the loop stops after one pass. Data files go to RtuDataReadCsvFile, which fills the shared
 * SocketDAOUtil.listBllElement; run then writes those elements with insetElement and clears the
 * list. Images go to insertImg, which copies, renames and records them through RtuDataMoveFiles.
 */
package com.misaza.gwmange.util;

import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.BllElement;
import com.misaza.gwmange.pojo.BllImg;
import com.misaza.gwmange.pojo.DiceSpecialtreatment;
import com.misaza.gwmange.pojo.ParaCommeqip;
import com.misaza.gwmange.service.WebSocket;
import com.misaza.gwmange.socket.SocketDAOUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * rtu数据处理分发
 *
 */
@Component
public class RtuDataFindFiles {
	private static final Logger LOG = LoggerFactory.getLogger(RtuDataFindFiles.class);
    /**
     * Assigned at the top of each pass in run; insertImg also sends messages through it, so run
     * must have set it first.
     */
    WebSocket webSocket;
    /**
     * rtu数据处理分发
     */
    public void run() {
    	// Set before the loop so it is entered at least once; completion, the catch block and exit
    	// all clear it.
    	Listener.rtuDataFindFilesdone = true;
    	
		while(Listener.rtuDataFindFilesdone) {
			webSocket = (WebSocket) ApplicationContextUtil.getBean("webSocket");
			webSocket.sendMessage("rtu信息入库开始");
			try {

				// Record 5 set to true marks an import as running; the end of the pass and the
				// catch block both set it back to false.
				DiceSpecialtreatment ds = new DiceSpecialtreatment();
				ds.setId(5);
				ds.setTable(true);
				SocketDAOUtil.dictSpecialtreatmentDAO.updateDiceSpecialtreatment(ds);
				
				File file = new File(Listener.rtuDataFindFilespath);
				// Backup tree root, for example /data/rtu becomes /data/rtu_bak; station and
				// Data/Image subfolders under it mirror the source layout.
				String pathBak = Listener.rtuDataFindFilespath+"_bak";
				String stationId;//测站id

				// If the path is not a readable directory, listFiles returns null and the loop
				// throws, which lands in the catch block and ends the run.
				File[] tempList = file.listFiles();
				for (int i = 0; i < tempList.length; i++) {
					webSocket.sendMessage("开始处理"+Listener.rtuDataFindFilespath);
					if (tempList[i].isDirectory()) {
						stationId = tempList[i].getName().toString().replaceAll("\\\\", "/");
						// Only station folders whose names are 8 or 10 characters long are
						// processed; any other folder is reported in red and skipped.
						String stationIdfileUrl = tempList[i].toString().replaceAll("\\\\", "/");
						/*****判断文件名是否为测站id************/
						if(stationId.length() == 10 ||stationId.length() == 8 ) {
							webSocket.sendMessage("开始处理文件夹" + stationIdfileUrl);//输出文件夹名
						}else {
							webSocket.sendMessage("<span style='color:red'>" + "文件夹" + stationIdfileUrl + "解析错误" + "</span>");
							continue;
						}
						
						String stationIdPath = Listener.rtuDataFindFilespath + "/" + stationId;
						String stationIdPathBak = pathBak + "/" + stationId;
						File fileStationId = new File(stationIdPath);
						File[] tempListStationId = fileStationId.listFiles();
						// Only subfolders named exactly Data or Image are handled; other
						// subfolders are ignored, and plain files reach the else branch.
						for (int j = 0; j < tempListStationId.length; j++) {
							if (tempListStationId[j].isDirectory()) {
								String name = tempListStationId[j].getName().toString().replaceAll("\\\\", "/");
								String url = tempListStationId[j].toString().replaceAll("\\\\", "/");
								
								/**
								 * 测站数据
								 * 实时信息
								 */
								if ("Data".equals(name)) {
									
									webSocket.sendMessage("开始处理文件夹" + url);
									// fileStationId is a File, so the concatenation uses its path
									// text.
									String fileStationIdData = fileStationId + "/" + name;
									String fileStationIdDataBak = stationIdPathBak + "/" + name;
									File fileData = new File(fileStationIdData);
									File[] tempListData = fileData.listFiles();
									for (int k = 0; k < tempListData.length; k++) {
										if (tempListData[k].isFile()) {
											// The backup folder is created lazily, only when a
											// file is found, so empty Data folders leave no backup
											// folder behind.
											File fileBak = new File(fileStationIdDataBak);
											if (!fileBak.exists()){
												fileBak.mkdirs();
											}
											String dataName = tempListData[k].getName().toString().replaceAll("\\\\", "/");
											String fileUrl = tempListData[k].toString().replaceAll("\\\\", "/");
											webSocket.sendMessage("开始处理文件" + fileUrl);//输出文件url
											// Strips the last extension, so "12345678.csv" gives
											// "12345678"; the name is accepted only if that stem
											// is exactly 8 characters and all digits.
											String bb = tempListData[k].getName().toString().replaceAll("[.][^.]+$", "");
											if (bb.length() == 8 && isNumeric(dataName.substring(0, 8))) {
												// "1" means the file was parsed; only then is it
												// moved to backup and its buffered elements written.
												String iscsv = RtuDataReadCsvFile.readCsvFileNew(stationId, fileUrl, dataName);
												if ("1".equals(iscsv)) {
													
													//删除解析完的文件 到新的文件夹中
													String ismove = RtuDataMoveFiles.removefile(dataName, fileStationIdData, fileStationIdDataBak);
													// The reader leaves its rows in this shared static
													// list; clearing it after the inserts keeps the next
													// file from writing them again.
													for (BllElement bllElement : SocketDAOUtil.listBllElement) {
														insetElement(bllElement);
													}
													SocketDAOUtil.listBllElement.clear();
													
													webSocket.sendMessage("处理完毕" + fileUrl);//输出文件url
													if (!"1".equals(ismove)) {
													}
												}
											} else {
												// 文件名称不合法
												webSocket.sendMessage("<span style='color:red'>" + fileUrl + "文件无法解析;</span>");
												LOG.info(fileUrl+"文件无法解析;");
											}
										}
									}
								} else if ("Image".equals(name)) {
									webSocket.sendMessage("开始处理文件夹" + url);
									// url is the Image folder path with forward slashes, so copies
									// are read from there.
									String fileStationIdImage = url;
									String fileStationIdImageBak = stationIdPathBak + "/" + name;
									File fileImage = new File(fileStationIdImage);
									File[] tempListData = fileImage.listFiles();
									for (int k = 0; k < tempListData.length; k++) {
										if (tempListData[k].isFile()) {
											String imageName = tempListData[k].getName().toString().replaceAll("\\\\", "/");
											// 存储到图片文件夹 
											// 实体信息写入数据库
											String warehousing = insertImg(stationId, imageName, fileStationIdImage);
											
											//移动完成状态
											if ("1".equals(warehousing)) {
												//删除解析完的文件 到新的文件夹中
												File fileImageDateBak = new File(fileStationIdImageBak);
												if (!fileImageDateBak.exists()){
													fileImageDateBak.mkdirs();
												}
												RtuDataMoveFiles.removefile(imageName, fileStationIdImage, fileStationIdImageBak);
											}else if ("2".equals(warehousing)) {
												// 非图片文件不作处理
											}
										}
									}
									
									webSocket.sendMessage("文件夹" + url + "处理完毕");
								}
							} else {
								// Reached for a plain file inside a station folder.
								webSocket.sendMessage(
										stationIdfileUrl+"文件夹为空!");
							}
						}
					} else {
						// Reached for a plain file at the root level.
						webSocket.sendMessage(
								Listener.rtuDataFindFilespath+"文件夹为空!");
					}
				}
				// Clearing the flag ends the while loop after this single full pass.
				Listener.rtuDataFindFilesdone = false;
				Listener.rtuDataFindFilespath = null;
				
				DiceSpecialtreatment ds1 = new DiceSpecialtreatment();
				ds1.setId(5);
				ds1.setTable(false);
				SocketDAOUtil.dictSpecialtreatmentDAO.updateDiceSpecialtreatment(ds1);
				webSocket.sendMessage("导入完毕！！");
			} catch (Exception e) {
				// The stack trace is captured as a string so it can go into the log line.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				e.printStackTrace(new PrintStream(baos));
		        String exception = baos.toString();
		        LOG.info("测站信息数据映射入库"+exception);
				Listener.rtuDataFindFilesdone = false;
				Listener.rtuDataFindFilespath = null;
				DiceSpecialtreatment ds1 = new DiceSpecialtreatment();
				ds1.setId(5);
				ds1.setTable(false);
				SocketDAOUtil.dictSpecialtreatmentDAO.updateDiceSpecialtreatment(ds1);
			}
		}
	}
    /**
     * 停止遍历
     */
    public void exit() {
    	// run checks the flag only at the top of each pass, so this stops the loop after the
    	// current pass rather than mid-pass.
    	Listener.rtuDataFindFilesdone = false;
		Listener.rtuDataFindFilespath = null;
    }


    /**
     * 图片信息入库
     */
	public String insertImg(String stationId, String imageName, String fileStationIdImage) {
		String result = null;
		DateFormat df = new DateFormat();
		try {
		    // The suffix includes the dot and is compared case-sensitively; a name with no dot
		    // makes substring(-1) throw, which the catch block reports.
		    int lastIndexOf = imageName.lastIndexOf(".");
			String suffix = imageName.substring(lastIndexOf);
			if (".jpg".equals(suffix) || ".png".equals(suffix)
					|| ".jpeg".equals(suffix)) {
				//图片数据
				//判断图片文件夹是否存在
				String date =  df.stringToStringyyyyMMdd(imageName.substring(0, 8));
				ParaCommeqip pc = SocketDAOUtil.pceqdao.getParaCommeqip();
				// Copies are placed under the configured root as stationId/date/, and that
				// relative path is what gets stored.
				String rootPath = pc.getUrl()+"/";
				String relative = stationId+"/"+date;
				String fileStationIdImageDate = rootPath+relative;
				File fileImageDate = new File(fileStationIdImageDate);
				if (!fileImageDate.exists()){
					fileImageDate.mkdirs();
				}

				//转换新的图片名称
				String moment =  df.stringToStringyyyyMMddHHmm(imageName.substring(0, 13));
				// For example, station S with moment M and suffix ".jpg" gives the name "S-M.jpg".
				String imageNameNew = stationId + "-" + moment + suffix;
				String relativePath = relative+"/"+imageNameNew;
				
				// 写进数据库
				BllImg bllimg = new BllImg();
				bllimg.setStationid(stationId);
				String imageName3 = imageName.substring(0, 15);
				bllimg.setDatatime(df.stringToDateSS(imageName3));
				bllimg.setSendtime(df.stringToDateSS(imageName3));
				bllimg.setCreateTime(new Date());
				bllimg.setImgUrl(relativePath);
				bllimg.setImgName(imageNameNew);
				// msg_id 暂时为空
				bllimg.setMsgId(null);
				//拷贝到指定文件
				String ifmove = null;
				// Copies under the new name and leaves the original in place; run moves the
				// original to backup afterwards.
				ifmove = RtuDataMoveFiles.copyfile(imageName, imageNameNew,
						fileStationIdImage, fileStationIdImageDate);
				if ("1".equals(ifmove)) {
					// The record holds the base64 of the copied file, read back from its new
					// location.
					String base = RtuDataFileBase64.encryptToBase64(fileStationIdImageDate
							+ "/" + imageNameNew);//base64
					bllimg.setBase64(base);
					SocketDAOUtil.imgdao.insertImg(bllimg);
					result = "1";
				} else {
					result += ifmove;
					LOG.info("图片"+fileStationIdImage+"/"+imageName+"复制出错;");
					webSocket.sendMessage("图片"+fileStationIdImage+"/"+imageName+"复制出错;");
				}
			}else {
				// "2" tells run to leave the file where it is.
				result = "2";
				webSocket.sendMessage(fileStationIdImage+"/"+imageName+"非图片不做处理;");
			}
		} catch (Exception e) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			e.printStackTrace(new PrintStream(baos));
	        String exception = baos.toString();
	        LOG.info("测站信息数据映射入库"+exception);
			LOG.info("图片"+fileStationIdImage+"/"+imageName+"信息入库出错;");
			webSocket.sendMessage("图片" +fileStationIdImage+"/"+imageName+ "信息入库出错;");
			webSocket.sendMessage("图片" +fileStationIdImage+"/"+imageName+ "信息入库出错原因："+exception);
		}
		// Stays null when an exception is thrown before any assignment.
		return result;
	}
	/**
	 * 插入初始状态信息
	 *
	 * @param element
	 */
	public static void insetElement(BllElement element) {
		// Each element is written twice, first with insertElement and then with insertElement_hty.
		SocketDAOUtil.bedao.insertElement(element);
		SocketDAOUtil.bedao.insertElement_hty(element);
	}
	/**
	 * 判断是否是数字
	 */
	public static boolean isNumeric(String str) {
		// "[0-9]*" also matches the empty string, so "" counts as numeric; run checks the length
		// before calling this.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if (isNum.matches()) {
			return true;
		} else {
			return false;
		}
	}
}
