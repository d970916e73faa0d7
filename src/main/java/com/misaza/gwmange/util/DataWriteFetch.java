/*
 * Background worker that drains queued SQL statements into external databases. Each pass walks
 * Listener.map, whose key is a database id and whose value is a queue of DataThread items. For
 * each ParaDatabase record found for that id, it makes sure the DatabaseUtil2 pool and connection
 * for the record's connid exist. If the database has table mappings, it executes one queued
 * statement, writes a ParaError row when the update count is not 1 or execution throws, and then
 * passes the connection to the matching closeConnection method. Passes repeat at once while any
 * queue held items, otherwise every 3 seconds, until done is cleared by exit() or by the stop
 * check on DataReadTime.
 */
package com.misaza.gwmange.util;

import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.DataThread;
import com.misaza.gwmange.pojo.ParaDataallocation;
import com.misaza.gwmange.pojo.ParaDatabase;
import com.misaza.gwmange.pojo.ParaError;
import com.misaza.gwmange.socket.SocketDAOUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataWriteFetch extends Thread {
	private static final Logger LOG = LoggerFactory.getLogger(DataWriteFetch.class);
	/**
	 * Static, so it is shared by all instances: "1" while run() is executing, and "0" after the
	 * loop ends or exit() is called.
	 */
	public static String status = "0";
	PreparedStatement pStemt = null;
	public int databasename;
	/**
	 * When true, the loop stops once a pass finds no queued data and
	 * DataReadTime.statusDataReadTime is "0".
	 */
	private boolean DataWriteFetch;
	ResultSet rs = null;
	Statement stat = null;
	/**
	 * Volatile so that exit() called from another thread is seen by the loop.
	 */
	public volatile boolean done = true;
	/**
	 * Holds the id of the last queued item whose SQL executed without throwing.
	 */
	public static int shijiid = 0;
	int biaoji = 0;
	String biaojiTime = "";
	
	

	public int getDatabasename() {
		return databasename;
	}

	public void setDatabasename(int databasename) {
		this.databasename = databasename;
	}

	public boolean getDataWriteFetch() {
		return DataWriteFetch;
	}

	public void setDataWriteFetch(boolean dataWriteFetch) {
		this.DataWriteFetch = dataWriteFetch;
	}

	public boolean isDone() {
		return done;
	}

	public void setDone(boolean done) {
		this.done = done;
	}

	@Override
	public void run() {
		status = "1";
		// Set here as well, so a setDone(false) made before the thread starts does not keep the
		// loop from running.
		done = true;
		System.out.println("****************进入sdataWriteFetch***********************************");
		while (done) {
			try {

				if (Listener.map.size() > 0) {
					// Becomes true if any queue is non-empty when its entry is reached, even if
					// that entry's items are never executed.
					boolean bb = false;
					for (Map.Entry<Integer, Queue> entry : Listener.map.entrySet()) {
						try {
							int id = entry.getKey();// 数据库id
							// Several records may come back for one id; all of them drain the same
							// queue, and each takes at most one item per pass.
							List<ParaDatabase> listdatabase = SocketDAOUtil.pdbdao.selectdatabase(id);
							Queue<DataThread> listString1 = entry
									.getValue();
							DateFormat df = new DateFormat();
							if (listString1.size() > 0) {
								bb = true;
							}
							// A null or empty record list leaves the queue untouched and only
							// prints a notice.
							if (listdatabase != null && listdatabase.size() > 0) {
								for (int j = 0; j < listdatabase.size(); j++) {
									try {
										int databaseid = listdatabase.get(j).getId();

										String DRIVER = listdatabase.get(j).getDbDriver();
										String URL = listdatabase.get(j).getUrl();
										String USERNAME = listdatabase.get(j).getUsername();
										String PASSWORD = listdatabase.get(j).getPassword();
										int connid = listdatabase.get(j).getConnid();
										String biao = "";
										
										try {
											// Only connid values 1 to 5 have a pool slot; any
											// other value leaves biao empty, so the record is
											// skipped and the finally block matches no branch.
											if (connid == 1) {
												if (DatabaseUtil2.dataSource1 == null) {
													biao = DatabaseUtil2.Connection1(DRIVER, URL, USERNAME, PASSWORD);
												} else {
													biao = "1";
												}
											} else if (connid == 2) {
												if (DatabaseUtil2.dataSource2 == null) {
													biao = DatabaseUtil2.Connection2(DRIVER, URL, USERNAME, PASSWORD);
												} else {
													biao = "1";
												}
											} else if (connid == 3) {
												if (DatabaseUtil2.dataSource3 == null) {
													biao = DatabaseUtil2.Connection3(DRIVER, URL, USERNAME, PASSWORD);
												} else {
													biao = "1";
												}
											} else if (connid == 4) {
												if (DatabaseUtil2.dataSource4 == null) {
													biao = DatabaseUtil2.Connection4(DRIVER, URL, USERNAME, PASSWORD);
												} else {
													biao = "1";
												}
											} else if (connid == 5) {
												if (DatabaseUtil2.dataSource5 == null) {
													biao = DatabaseUtil2.Connection5(DRIVER, URL, USERNAME, PASSWORD);
												} else {
													biao = "1";
												}
											}

											// Any return value from the ConnectionN call other
											// than "1" skips this record for the current pass.
											if ("1".equals(biao)) {

												if (connid == 1) {
													// The connection is fetched again when it is null or
													// reported closed, because the finally block below
													// hands it to closeConnection after every record.
													if (DatabaseUtil2.conn1 == null || DatabaseUtil2.conn1.isClosed()) {
														DatabaseUtil2.conn1 = DatabaseUtil2.getConnection1();
													}
													stat = DatabaseUtil2.conn1.createStatement();
												} else if (connid == 2) {
													if (DatabaseUtil2.conn2 == null || DatabaseUtil2.conn2.isClosed()) {
														DatabaseUtil2.conn2 = DatabaseUtil2.getConnection2();
													}
													stat = DatabaseUtil2.conn2.createStatement();
												} else if (connid == 3) {
													if (DatabaseUtil2.conn3 == null || DatabaseUtil2.conn3.isClosed()) {
														DatabaseUtil2.conn3 = DatabaseUtil2.getConnection3();
													}
													stat = DatabaseUtil2.conn3.createStatement();
												} else if (connid == 4) {
													if (DatabaseUtil2.conn4 == null || DatabaseUtil2.conn4.isClosed()) {
														DatabaseUtil2.conn4 = DatabaseUtil2.getConnection4();
													}
													stat = DatabaseUtil2.conn4.createStatement();
												} else if (connid == 5) {
													if (DatabaseUtil2.conn5 == null || DatabaseUtil2.conn5.isClosed()) {
														DatabaseUtil2.conn5 = DatabaseUtil2.getConnection5();
													}
													stat = DatabaseUtil2.conn5.createStatement();
												}

												// With no table mapping for this database, nothing
												// is executed and the queue keeps its items.
												List<ParaDataallocation> listTablename = SocketDAOUtil.pdadao
														.listTablename(databaseid);

												if (listTablename.size() > 0) {
													// The loop body ends in a break after one item is
													// executed, so this only repeats when the head item
													// was null.
													while (listString1.size() > 0) {
														try {
															if (Listener.isPrint) {
																LOG.info("处理前未同步数据长度：" + listString1.size());
																LOG.info("数据开始同步，获取队列的头数据:");
															}
															// The head is read with peek and then removed with
															// poll before execution, so a failing statement is
															// not retried from the queue; it is kept only as a
															// ParaError row.
															DataThread iteratormap = listString1.peek();
															try {
																LOG.info("数据开始同步：" + iteratormap.getId() + ":"
																		+ iteratormap.getSql());
															} catch (Exception e) {

																// A null head makes getId throw here, and the
																// exception is swallowed so the poll below still
																// runs.
																if (Listener.isPrint) {
																	LOG.info("listString1第一个值位空");

																}

															}

															if (Listener.isPrint) {
																LOG.info(
																		"***获取第一个未删除未同步数据长度：" + listString1.size());
															}
															listString1.poll();
															if (Listener.isPrint) {
																LOG.info("///获取第一个删除后未同步数据长度："
																		+ listString1.size());
															}
															if (iteratormap != null) {
																try {
																	int ret = 0;
																	int idbiaoji = iteratormap.getId();
																	String sql = iteratormap.getSql();
																	iteratormap.getRecvTime();

																	LOG.info("从队列获取结束时间即开始入库"
																			+ df.dateTimeToStrLong(new Date()));

																	// 每个数据库每轮只处理队列中的一条数据
																	try {
																		ret = stat.executeUpdate(sql);// 处理sql语句
																		LOG.info("业务数据库映射拼接的入库成功语句{}",
																				idbiaoji + ":" + sql);
																		shijiid = idbiaoji;
																		// The update count must be exactly 1. For example,
																		// an UPDATE matching 0 rows returns 0 and is stored
																		// as a failed ParaError even though no exception
																		// occurred.
																		if (ret != 1) {
																			ParaError paraError = new ParaError();

																			paraError.setSum(idbiaoji);
																			paraError.setIsSuccess(0);
																			paraError.setSqlinsert(sql);
																			paraError.setDbid(id);
																			SocketDAOUtil.pedao.insertParaError(paraError);
																		}
																		// Both the success path and the failure path break,
																		// which ends work on this record after a single
																		// item.
																		break;
																	} catch (Exception e) {
																		ByteArrayOutputStream baos = new ByteArrayOutputStream();
																		e.printStackTrace(new PrintStream(baos));
																		String exception = baos.toString();
																		LOG.info("业务数据库映射拼接的入库失败语句,失败原因{}", exception);
																		LOG.info("业务数据库映射拼接的入库失败语句{}",
																				idbiaoji + ":" + sql);
																		ParaError paraError = new ParaError();

																		paraError.setSum(idbiaoji);

																		paraError.setIsSuccess(0);

																		paraError.setSqlinsert(sql);
																		paraError.setDbid(id);
																		SocketDAOUtil.pedao.insertParaError(paraError);
																		break;
																	}
																} catch (Exception e) {
																	ByteArrayOutputStream baos = new ByteArrayOutputStream();
																	e.printStackTrace(new PrintStream(baos));
																	String exception = baos.toString();
																	LOG.info("业务数据映射入库数据" + exception);
																}

															}

														} catch (Exception e) {
															ByteArrayOutputStream baos = new ByteArrayOutputStream();
															e.printStackTrace(new PrintStream(baos));
															String exception = baos.toString();
															LOG.info("业务数据映射入库数据" + exception);
														}
													}

												}
											}
										} catch (Exception e) {
											ByteArrayOutputStream baos = new ByteArrayOutputStream();
											e.printStackTrace(new PrintStream(baos));
											String exception = baos.toString();
											LOG.info("业务数据映射入库数据" + exception);
										} finally {
											// This runs even when biao was not "1", so the close
											// call may receive a connection that was never opened
											// in this pass.
											if (connid == 1) {
												DatabaseUtil2.closeConnection1(DatabaseUtil2.conn1);
											} else if (connid == 2) {
												DatabaseUtil2.closeConnection2(DatabaseUtil2.conn2);
											} else if (connid == 3) {
												DatabaseUtil2.closeConnection3(DatabaseUtil2.conn3);
											} else if (connid == 4) {
												DatabaseUtil2.closeConnection4(DatabaseUtil2.conn4);
											} else if (connid == 5) {
												DatabaseUtil2.closeConnection5(DatabaseUtil2.conn5);
											}
										}

									} catch (Exception e) {
										ByteArrayOutputStream baos = new ByteArrayOutputStream();
										e.printStackTrace(new PrintStream(baos));
										String exception = baos.toString();
										LOG.info("业务数据映射入库数据" + exception);
									} 

								}
							} else {
								System.out.println("没有数据库映射信息！！");
							}
						} catch (Exception e) {
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							e.printStackTrace(new PrintStream(baos));
							String exception = baos.toString();
							LOG.info("业务数据映射入库数据" + exception);
						}

					}
					// 本轮仍有待同步数据时，不等待直接进入下一轮
					if (bb) {
						continue;
					}
				}
				// The stop condition applies only after a pass with no queued data.
				if(DataWriteFetch && DataReadTime.statusDataReadTime.equals("0")){
					done = false;
					DataWriteFetch = false;
				}
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				e.printStackTrace(new PrintStream(baos));
				String exception = baos.toString();
				LOG.info("业务数据映射入库数据" + exception);
			}

		}
		status = "0";

	}

	/**
	 * The loop sees the change at its next condition check, so the current pass and any sleep in
	 * progress finish first.
	 */
	public void exit() {
		this.done = false;
		status = "0";
	}
}
