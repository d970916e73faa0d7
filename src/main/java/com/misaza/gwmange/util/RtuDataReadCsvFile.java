/*
 * Reads a comma-separated file line by line, skips its first line, and turns selected columns of
 * every later row into BllElement objects appended to the shared static list
 * SocketDAOUtil.listBllElement. The date comes from the first eight characters of fileName and the
 * time from column 0 of each row, and the joined text is parsed by df.stringToDateSSl. The method
 * returns "1" once the file has been read and closed, or an error message when the file is missing
 * or cannot be read; any other exception propagates to the caller.
 */
package com.misaza.gwmange.util;

import com.misaza.gwmange.pojo.BllElement;
import com.misaza.gwmange.socket.SocketDAOUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RtuDataReadCsvFile {
    private static final Logger LOG = LoggerFactory.getLogger(RtuDataReadCsvFile.class);
    public RtuDataReadCsvFile(){
        super();
    }
    /**
     * 从csv文件读出数据，转换为要素数据加入待入库列表
     * @param stationId 测站地址
     * @param filePath 文件路径
     * @param fileName 文件短名称（前8位为日期）
     * @return 成功返回"1"，失败返回错误信息
     */
	public static String  readCsvFileNew(String stationId,String filePath,String fileName)
    {
    	String result = "开始读取文件"+filePath+"中的信息：/n";
        try
        {  
        	// fileName needs at least eight characters, otherwise substring throws
        	// StringIndexOutOfBoundsException, which is not caught here.
        	String date = fileName.substring(0,8);
        	DateFormat df = new DateFormat();
            BufferedReader textFile= null;//定义文件输入流
            File filecsv = new File(filePath); 
            textFile = new BufferedReader(new FileReader(filecsv)); // 建立一个输入流对象reader 
            try {
            String lineDta="";//初始化读出一行数据的临时变量
            int nCount = 0;
            while(( lineDta = textFile.readLine() )!= null )//逐行读取，当返回结果是空值时，表明已经读完，循环结束
            { 
	            // nCount counts the lines read, so only the first line is skipped as a header.
	            // Every later line is split, and an empty line splits into one empty column and
	            // adds nothing.
	            if(nCount!=0){
	        		String[] info = lineDta.split(",");
	                String time = null;
	                
	                // Each column index gets its own element stamped with the row time. Only
	                // indices 1, 2 and 5 to 9 are added, each with a fixed element type; index 0,
	                // indices 3 and 4, and any index above 9 are dropped. For example a ten-column
	                // row adds seven elements and a three-column row adds two.
	                for(int i = 0;i<info.length;i++ ){
	                	
	                	BllElement bllele = new BllElement();
	                	// Column 0 supplies the time for every element of the row. The same
	                	// variable is then reused to hold this column's trimmed content.
	                	time = info[0].trim();
	                	bllele.setStationaddr(stationId);
	                	bllele.setDatatime(df.stringToDateSSl(date+time));
	                	bllele.setReporttime(df.stringToDateSSl(date+time));
	                	// The receive time is the moment the row is parsed, not a value from the
	                	// file.
	                	bllele.setRecvtime(new Date());
	                	bllele.setDatatype("32");
	                	time = info[i].trim();
	                	bllele.setDatacontent(time);

	            		if(i==1){  
	            			bllele.setElementtype("0X26");
	                    	// The list is a static field, so elements from every call accumulate
	                    	// in the same list.
	                    	SocketDAOUtil.listBllElement.add(bllele);
	                    	
	                    }else if(i==2){
	                    	bllele.setElementtype("0X20");
	                    	SocketDAOUtil.listBllElement.add(bllele);
	                    	
	                    }else if(i==3 ||i==4){
	                    	continue;
	                    }else if(i==5){
	                    	bllele.setElementtype("0XFF04");
	                    	SocketDAOUtil.listBllElement.add(bllele);
	                    	
	                    }else if(i==6){
	                    	bllele.setElementtype("0X27");
	                    	SocketDAOUtil.listBllElement.add(bllele);
	                    	
	                    }else if(i==7){
	                    	bllele.setElementtype("0X37");
	                    	SocketDAOUtil.listBllElement.add(bllele);
	                    	
	                    }else if(i==8){
	                    	bllele.setElementtype("0X38");
	                    	SocketDAOUtil.listBllElement.add(bllele);
	                    	
	                    }else if(i==9){
	                    	bllele.setElementtype("0XFF02");
	                    	SocketDAOUtil.listBllElement.add(bllele);
	                    	
	                    }
	                    
	                }
	            }
	            nCount ++;
	            
            }
            } finally {
                // Closing in finally releases the reader even when readLine throws; an IOException
                // from close is handled by the outer catch.
                textFile.close();//读完后，小心关闭文件输入流
            }
            // "1" is set only after every line has been read and the reader closed.
            result = "1"; 
              
        }
        catch (FileNotFoundException e) 
        {
            result = result+"没有找到指定文件:"+filePath+";/n";
            result = "没有找到指定文件:"+filePath+";";
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The stack trace is captured into a string so that it can be logged together with the
            // message.
            e.printStackTrace(new PrintStream(baos));
            String exception=baos.toString();
            LOG.info("测站信息数据映射入库"+exception);
            LOG.info("没有找到指定文件:"+filePath+";");
        }
        catch (IOException e) 
        {
            result = result+"文件"+filePath+"读写出错;/n";
            result = "文件"+filePath+"读写出错;";
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            e.printStackTrace(new PrintStream(baos));
            String exception=baos.toString();
            LOG.info("测站信息数据映射入库"+exception);
            LOG.info("文件"+filePath+"读写出错;");            
        }
        return result; 
    }

}
