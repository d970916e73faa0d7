package com.misaza.gwmange.util;

import com.misaza.gwmanage.enums.CalculationFormula;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Stack;

public class SL651ForMula
{
    static final String symbolas = "+-";
	static final String symbol = "+-*/()";
	static final String[] priority = { symbolas, "*/", "()" };
	/**
	 * Ranks operators by their group in priority: + and - lowest, * and / next, parentheses
	 * highest. A positive result means s1 binds tighter than s2.
	 */
	static Comparator<String> comp = new Comparator<String>(){
		@Override
		public int compare(String s1, String s2){
			int n1 = 0;
			int n2 = 0;
			for (int i = 0; i < priority.length; i++){
				if (priority[i].indexOf(s1) >= 0) n1 = i;
				if (priority[i].indexOf(s2) >= 0) n2 = i;
			}
			return n1 - n2;
		}
	};

    public static String getResultByStrCal(String exp) throws Exception {
		List<String> list = analyze(exp);
		double result = cacl(list);
		// The result is always formatted with five decimal places.
		return String.format("%.5f",result);
	}

	// 表达式分析
	public static List<String> analyze(String exp) throws Exception {
		if (exp == null) {
			throw new Exception("illegal parameter.");
		}

		// Whitespace is removed first. Numbers must be unsigned digits with an optional fraction,
		// so a formula that starts with a minus relies on formatFormula's "(0-" rewrite.
		exp = exp.replaceAll("\\s*", "");
		List<String> list = new ArrayList<String>();
		Stack<String> sym = new Stack<String>();
		StringBuilder buf = new StringBuilder();

		for (char c : exp.toCharArray()) {
			if (symbol.indexOf(c) >= 0) {
				if (buf.length() > 0) {
					// 添加变量到列表
					String v = buf.toString();
					if (!v.matches("\\d+([.]\\d+)?")) {
						throw new Exception(
								new StringBuilder("illegal varaible(").append(v)
										.append(").").toString());
					}
					list.add(v);
					buf.delete(0, buf.length());
				}

				if (c == '(') {
					sym.push(String.valueOf(c));
				} else if (c == ')') {
					// A closing parenthesis evaluates its group at once with BigDecimal and puts
					// the single result back into the list.
					String last = "";
					while (sym.size() > 0) {
						last = sym.pop();
						if (last.equals("(")) {
							break;
						}
						int listLen = list.size();
						String num1 = list.remove(listLen - 1);
						BigDecimal lastDec =new BigDecimal(num1);
						BigDecimal dec = BigDecimal.ZERO;
						if (listLen >= 2) {
							String num2 = list.remove(listLen - 2);
							dec = new BigDecimal(num2);
						}

						// The earlier operand is on the left: dec minus lastDec, and dec divided
						// by lastDec.
						switch (last) {
						case "+":
							lastDec = lastDec.add(dec);
							break;
						case "-":
							lastDec = dec.subtract(lastDec);
							break;
						case "*":
							lastDec = lastDec.multiply(dec);
							break;
						case "/":
							// The division is rounded to MathContext.DECIMAL128, so a quotient that
							// does not terminate, e.g. 1/3, still has a value.
							lastDec = dec.divide(lastDec, MathContext.DECIMAL128);
							break;
						default:
						}
						list.add(lastDec.toPlainString());
					}
					if (!"(".equals(last)) {
						throw new Exception("illigal express.");
					}
				} else {
					if (sym.size() > 0) {
						String s = String.valueOf(c);
						String last = sym.peek();
						// An operator that does not bind tighter than the top of the stack moves every
						// stacked operator of its group that binds at least as tightly to the output,
						// evaluating it at once inside parentheses, then is pushed.
						if (last.equals("(") || comp.compare(s, last) > 0) {
							sym.push(s);
						} else {
							do {
								last = sym.pop();
								if (sym.contains("(")) {
									applyInGroup(list, last);
								} else {
									list.add(last);
								}
							} while (sym.size() > 0 && !sym.peek().equals("(")
									&& comp.compare(s, sym.peek()) <= 0);
							sym.push(s);
						}
					} else {
						sym.push(String.valueOf(c));
					}
				}
			} else {
				buf.append(c);
			}
		}

		// The last number skips the pattern check here; cacl checks it later.
		if (buf.length() > 0) {
			// 最后一个变量
			list.add(buf.toString());
		}
		while (sym.size() > 0) {
			// 余下所有表达式
			String last = sym.pop();
			// A parenthesis still on the stack means an unmatched "(".
			if ("()".indexOf(last) >= 0) {
				throw new Exception("illigal express.");
			}
			list.add(last);
		}
		return list;

	}
	private static void applyInGroup(List<String> list, String op) {
		BigDecimal right = new BigDecimal(list.remove(list.size() - 1));
		BigDecimal left = new BigDecimal(list.remove(list.size() - 1));
		switch (op) {
		case "+":
			right = left.add(right);
			break;
		case "-":
			right = left.subtract(right);
			break;
		case "*":
			right = left.multiply(right);
			break;
		case "/":
			right = left.divide(right, MathContext.DECIMAL128);
			break;
		default:
		}
		list.add(right.toPlainString());
	}

	//计算分析后的表达式：先算乘除，再算加减
	public static Double cacl(List<String> list) throws Exception{
		Stack<Double> val = new Stack<Double>();
		List<Double> doubleList = new ArrayList<>();
		double result = 0d;
		List<String>  listNum = new ArrayList<>();
		List<String> listas = new ArrayList<>();
		while(list.size()>0){
			String s = list.remove(0);
			// + and - are set aside, so every * and / is evaluated first, in postfix order, on a
			// stack.
			if(symbolas.indexOf(s)>=0){
				listas.add(s);
			}else {
				listNum.add(s);
			}
		}

		while(listNum.size() > 0){
			String s = listNum.remove(0);
			if(symbol.indexOf(s)>=0){
				if("*".equals(s)){
					// The top of the stack is the right operand: d2 * d1 and d2 / d1. Double
					// division by zero gives Infinity or NaN instead of an exception.
					double d1 = val.pop().doubleValue();
					double d2 = val.pop().doubleValue();
					result = d2 * d1;
				}else if("/".equals(s)){
					double d1 = val.pop().doubleValue();
					double d2 = val.pop().doubleValue();
					result = d2 / d1;
				}else{
					throw new Exception(new StringBuilder("illigal symbol(").append(s).append(").").toString());
				}
				val.push(result);
			}else{
				if (!s.matches("-?\\d+([.]\\d+)?")){
					throw new Exception(new StringBuilder("illigal variable(").append(s).append(").").toString());
				}
				val.push(Double.valueOf(s));
			}
		}
		Double value;
		// Popping reverses the order, so the last element of doubleList is the first remaining
		// value.
		while (!val.isEmpty()){
			value = val.pop();
			doubleList.add(value);
			result = value;
		}

		while (listas.size()>0){
			// + and - are taken from the front of listas, and each combines the last two values of
			// doubleList.
			String s = listas.remove(0);
			if(symbol.indexOf(s)>=0){
				if("+".equals(s)){
					double d1 = doubleList.remove(doubleList.size()-1).doubleValue();
					double d2 = doubleList.remove(doubleList.size()-1).doubleValue();
					result = d1+d2;
				}else if("-".equals(s)){
					double d1 = doubleList.remove(doubleList.size()-1).doubleValue();
					double d2 = doubleList.remove(doubleList.size()-1).doubleValue();
					result =  d1-d2;
				}else {
					throw new Exception(new StringBuilder("illigal symbol(").append(s).append(").").toString());
				}
				doubleList.add(Double.valueOf(result));
			}
		}
		return result;
	}


	//公式中的x替换后只能包含数字、运算符号和小括号 运算符包括 + - * /
	public static void main(String[] args) {
        // Demo: rewrites a sample formula with 573.86 and prints the formula and its value.
        final String exp = CalculationFormula.AREA57392_1.getFormula();
		//先转换公式
		String formula_new = formatFormula(exp,"573.86");
		System.out.println(CalculationFormula.AREA57392_1.getName() + ":" + formula_new);
		String result;
		try {
			result = getResultByStrCal(formula_new);
			System.out.println(result);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("请输入正确计算公式");
		}
	}

	/**
	 *  根据公式和值获取计算结果
	 */
	public static String formulaAndValue(String formula,String value){
		//先转换公式
		String formula_new = formatFormula(formula,value);
		String result = null;
		try {
			result = getResultByStrCal(formula_new);
			return result;
		} catch (Exception e) {
			// Any failure during evaluation returns "0.00". Errors from formatFormula itself, such
			// as an empty formula, are not caught here.
			return "0.00";
		}
	}
	/**
	 * 将公式中的所有x 换为实际值
	 * @param formula 公式 示例 (-05.6+115.2-x-x-6*x)*x-x
	 * @param actualValue	实际值
	 * @return 返回公式
	 */
	public static String formatFormula(String formula,String actualValue){
		int size = 0;
		String formula_new = "";
		char operat;
		//先判断是否公式是否是负数开头
		if(formula.substring(0,1).equals("-")){
			formula = formula.substring(1);
			formula_new = "(0-";
			size = formula.length();
			boolean done = true ;						//首个符号出现
			for(int i=0;i<size;i++){
				operat = formula.charAt(i);
				switch (operat){
					case 'x':
					case '+':
					case '-':
					case '*':
					case '/':
						// The case labels fall through, so the ")" is added before the current
						// character is appended; an x does not close the bracket.
						if(done && operat != 'x'){
							formula_new = formula_new+")";
							done = false;
						}
					default:
				}
				formula_new = formula_new+formula.charAt(i);
			}
			if(done){
				formula_new = formula_new+")";
			}
			formula = formula_new;
		}
		// The limit -1 keeps trailing empty pieces, so the last piece stands for the text after
		// the final x.
		String[] formulaArray = formula.split("x", -1);
		size = formulaArray.length;
		formula_new = "";

		for(int i=0;i<size;i++){
			String part = formulaArray[i];
			// A piece of at most one character other than a digit, such as a lone operator or empty
			// text, is followed by the value unless it is the last piece.
			if(part.length() <= 1 && !part.matches("\\d")){
				//是单个字符
				formula_new = formula_new + part + (i != size-1 ? actualValue : "");
			}else{
				operat= part.charAt(part.length()-1);
				switch (operat){
					case '+':
					case '-':
					case '*':
					case '/':
					case '(':
						formula_new = formula_new + part;
						break;
					default:
						//需要加乘号
						if(i == size-1){
							//最后一个
							formula_new = formula_new + part;
						}else{
							// A piece ending in a digit or ")" that precedes an x gets a "*". For
							// example, "2.5x+1" with value 3 becomes "2.5*3+1".
							formula_new = formula_new + part + "*";
						}
				}
				//添加x的实际值，最后一段之后没有x
				if(i != size-1){
					//不是最后一个
					formula_new = formula_new + actualValue;
				}
			}
		}
		return formula_new;

	}
}
