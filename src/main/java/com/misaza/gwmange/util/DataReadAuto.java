/*
 * Runs as a background thread that polls stored raw records and hands them to DataJoint. run opens
 * the shared DatabaseUtil2 connection from the jdbc properties and requires at least one database
 * mapping and one table mapping. It then starts an id cursor at the sum stored in the first
 * ParaSum row. Each pass fetches records past the cursor, using a time argument built from the
 * configured seconds, moves the cursor to the last fetched id and passes the batch on; an empty
 * batch sleeps three seconds. exit ends the loop, and the shared connection is closed whenever run
 * returns.
 */
package com.misaza.gwmange.util;

import com.misaza.gwmange.pojo.BllOrgrecord;
import com.misaza.gwmange.pojo.ParaDataallocation;
import com.misaza.gwmange.pojo.ParaDatabase;
import com.misaza.gwmange.pojo.ParaSum;
import com.misaza.gwmange.pojo.SysCompanylogo;
import com.misaza.gwmange.socket.SocketDAOUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

//从本地数据库中读取数据的方式 定时获取其中的数据
public class DataReadAuto extends Thread {

    private final static Logger LOG = LoggerFactory.getLogger(DataReadAuto.class);

	/**
	 * Volatile so that exit, called from another thread, is seen by the loop. run sets it to true
	 * on entry, so calling exit before start has no effect.
	 */
	volatile boolean done = true; // 运行标志

	/**
	 * Id cursor: only records beyond it are requested, and it moves to the last id of each
	 * non-empty batch.
	 */
	private int Nowid =0;
	

	

	PreparedStatement pStemt = null;//从数据据库中获得数据的参数

	ResultSet rs = null; //结果集

	Statement stat = null;


	@Override
	public void run() {
		System.out.println("从本地数据库读取数据！！！！");

		System.out.println("****************进入sdataReadAuto***********************************");

		done = true;
		Database database = new Database();
		Properties prop = database.DatabaseConnection();// 获得数据库内容

		String url = (String) prop.get("jdbc.url");
		String driver = (String) prop.get("jdbc.driverClassName");
		String username = (String) prop.get("jdbc.username");
		String password = (String) prop.get("jdbc.password");
		try {
			String biao = "";
			// The data source is static and created once. A result of "1" means a connection is
			// available; any other result skips all work.
			if (DatabaseUtil2.dataSource == null) {
				biao = DatabaseUtil2.Connection(driver, url, username, password);
			} else {
				biao = "1";
			}

			if ("1".equals(biao)) {
				if (DatabaseUtil2.conn == null || DatabaseUtil2.conn.isClosed()) {
					DatabaseUtil2.conn = DatabaseUtil2.getConnection();
				}

				// 查找是否有数据库映射信息 有的话就连接
				List<ParaDatabase> listdatabase = SocketDAOUtil.pdbdao.listdatabase();

				// 如果有数据库映射信息
				if (listdatabase != null && listdatabase.size() > 0) {
					// 开始查找所有要素对应信息是否存在
					List<ParaDataallocation> listTablename = SocketDAOUtil.pdadao.listTablenameALL();
					// 有表映射信息
					if (listTablename.size() > 0) {
						// 查询数据编号
						List<ParaSum> listSum = SocketDAOUtil.psdao.listSum();

						ParaSum paraSum = new ParaSum();
						// Throws when ParaSum has no rows; the outer catch logs it and the thread
						// ends.
						paraSum.setId(listSum.get(0).getId());
						int sum = listSum.get(0).getSum();
						Nowid = sum;
						while (done) {
							try {

								DateFormat df = new DateFormat();

								SysCompanylogo cl = SocketDAOUtil.sysCompanylogoMapper.selectSysCompanylogo(1);
								//获取需要部分数据配置时间
								String beforeOneHourMINUTE = null;
								// Reloaded each pass from company logo record 1, so a changed sec
								// setting applies without a restart; with no setting, 10 seconds
								// is used.
								if (cl.getSec() != null) {
									beforeOneHourMINUTE = df.beforeSec(cl.getSec());
								}else {
									 beforeOneHourMINUTE = df.beforeSec(10);
								}

								LOG.info("100条开始读取时间"+df.dateTimeToStrLong(new Date()));
								List<BllOrgrecord> listBllOrgrecord = SocketDAOUtil.bodao.listBllOrgrecordSum(Nowid,beforeOneHourMINUTE);
								LOG.info("100条读取完时间"+df.dateTimeToStrLong(new Date()));

								if (listBllOrgrecord.size() > 0) {
									// The last entry's id becomes the cursor, so the next query
									// continues after this batch.
									Nowid = listBllOrgrecord.get(listBllOrgrecord.size() - 1).getId();

									DataJoint dataJoint = new DataJoint();

									dataJoint.informationselect(listBllOrgrecord);
								} else {
									Thread.sleep(3000);
								}

							} catch (InterruptedException e) {
								Thread.currentThread().interrupt();
								break;
							} catch (Exception e) {
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								PrintStream ps = new PrintStream(baos);
								e.printStackTrace(ps);
								String exception = baos.toString();
								LOG.info("业务数据映射读取数据" + exception);
							}

						}
					
					} else {
						System.out.println("没有要素映射信息！！");
					}

				} else {
					System.out.println("没有数据库映射信息！！");
				}

			}

		} catch (Exception e) {

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			PrintStream ps = new PrintStream(baos);
			e.printStackTrace(ps);
			String exception = baos.toString();
			LOG.info("业务数据映射读取数据" + exception);

		} finally {

			// Closes the static connection shared through DatabaseUtil2 on every exit path,
			// including failures during setup.
			DatabaseUtil2.closeConnection(DatabaseUtil2.conn);
			System.out.println("DataReadAuto成功");
		}
	}

	public void exit() {
		done = false;
	}

}
