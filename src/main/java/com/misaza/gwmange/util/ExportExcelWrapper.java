/*
 * Builds a single-sheet workbook in memory with one text cell per non-static field, then streams
 * it to the HTTP response as a download. Headers fill row 0 independently of the fields, so their
 * count and order must be kept matching the field list by hand. The workbook is closed by
 * try-with-resources after writing.
 */
package com.misaza.gwmange.util;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * 导出 Excel：第一行为列名，之后每个对象一行，列为对象字段的声明顺序；version 为 "2007" 时导出 xlsx，否则 xls
 */
public class ExportExcelWrapper<T> {

	public void exportExcel(String title, String fileName, String[] headers, Collection<T> dataset,
			HttpServletResponse response, String version) throws IOException, IllegalAccessException {
		boolean xlsx = "2007".equals(version);
		try (Workbook workbook = xlsx ? new XSSFWorkbook() : new HSSFWorkbook()) {
			Sheet sheet = workbook.createSheet(title);
			Row head = sheet.createRow(0);
			for (int i = 0; i < headers.length; i++) {
				head.createCell(i).setCellValue(headers[i]);
			}
			int rowIndex = 1;
			for (T item : dataset) {
				Row row = sheet.createRow(rowIndex++);
				int col = 0;
				// Only fields declared on the item's runtime class count; inherited fields are not
				// exported.
				for (Field field : fields(item.getClass())) {
					field.setAccessible(true);
					Object value = field.get(item);
					// Every cell is written as a string, so numbers export as text.
					String text = value == null ? ""
							: value instanceof Date ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(value)
									: value.toString();
					row.createCell(col++).setCellValue(text);
				}
			}
			// Reset discards earlier headers and buffered output before the download headers are
			// set.
			response.reset();
			response.setContentType(xlsx ? "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
					: "application/vnd.ms-excel");
			response.setHeader("Content-Disposition", "attachment;filename="
					+ URLEncoder.encode(fileName, "UTF-8").replace("+", "%20") + (xlsx ? ".xlsx" : ".xls"));
			OutputStream out = response.getOutputStream();
			workbook.write(out);
			out.flush();
		}
	}

	private static List<Field> fields(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>();
		for (Field field : clazz.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				list.add(field);
			}
		}
		return list;
	}
}
