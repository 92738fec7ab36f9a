/*
 * Translates barcode identifiers into the integer symbology constants of BarcodeSymbolUtility
 * through one lazily created shared instance. getNewSymbolId passes a symbol ID through unchanged,
 * while getSymbolIdByAIM matches a three-character AIM prefix such as "]C0" against a fixed list
 * of cases and returns -1 when none matches. Neither method reads any field, so results depend
 * only on the argument.
 */
package com.syderix.barcode.symbol;

import com.syderix.barcode.BarcodeSymbolUtility;

/**
 * 返回的值，就和SymbolId 一致
 * 
 * 
 */
public class DlBarcodeSymbol implements IBarcodeSymbol
{
	/**
	 * Created on the first getInstance call and kept for the life of the class; the private
	 * constructor leaves getInstance as the only way to get an instance.
	 */
	private static DlBarcodeSymbol single = null;
	
	private DlBarcodeSymbol()
	{
		
	}
	
	/**
	 * The method is synchronized, so concurrent first calls cannot both see null and each create
	 * an instance.
	 */
	public static synchronized DlBarcodeSymbol getInstance()
	{
		if (single == null) 
		{
			synchronized (DlBarcodeSymbol.class) 
			{
				if (single == null) 
					single = new DlBarcodeSymbol();
			}
		}
		return single;
	}

	private String TAG = DlBarcodeSymbol.class.getSimpleName();
	
	//这里就返回同样的，就可以了
	@Override
	public int getNewSymbolId(int symbolId) 
	{
		return symbolId;
	}

	
	/**
	 * 通过aimId ,获取symbolID，未识别的返回 -1
	 * @param aimId
	 * @return
	 */
	public int getSymbolIdByAIM(String aimId) 
	{
		// Stays -1 for any string that no case matches, and also for "]P0", whose case breaks
		// without assigning. The switch compares whole strings case-sensitively, so "]c0" or
		// "]C0x" also give -1, and a null aimId throws NullPointerException before any case is
		// checked. Example: "]d3" falls through the Data Matrix group to INT_DATAMATRIX; "]E3" and
		// "]E0" both give INT_EAN13, while "]E4" gives INT_EAN8.
		int symbolID = -1;
        switch (aimId) {
		case "]z0":
		case "]z1":
		case "]z2":
        case "]z3":
		case "]z4":
		case "]z5":
		case "]z6":
		case "]z7":
		case "]z8":
		case "]z9":
		case "]zA":
		case "]zB":
		case "]zC":	
			symbolID = BarcodeSymbolUtility.INT_AZTEC;
			break;
			
		case "]A0":
		case "]A1":
			symbolID = BarcodeSymbolUtility.INT_CODE39;
			break;
			
		case "]C0":
			symbolID = BarcodeSymbolUtility.INT_CODE128;
			break;
			
		// INT_GS1_128 is shared with "]e0".."]e3", and INT_CODE39 and INT_EAN13 are also reached
		// from several codes, so a symbol ID cannot be mapped back to a single AIM code.
		case "]C1":
			symbolID = BarcodeSymbolUtility.INT_GS1_128;
			break;
			
		case "]C2":
			symbolID = BarcodeSymbolUtility.INT_AIM_128;
			break;
			
		case "]C4":
			symbolID = BarcodeSymbolUtility.INT_ISBT_128;
			break;
			
		case "]d2":
		case "]d3":
		case "]d4":
		case "]d5":
		case "]d6":
		case "]d0":
		case "]d1":
			symbolID = BarcodeSymbolUtility.INT_DATAMATRIX;
			break;
			
		case "]E0":
			symbolID = BarcodeSymbolUtility.INT_EAN13;
			break;
			
		case "]E4":
			symbolID = BarcodeSymbolUtility.INT_EAN8;
			break;
			
		case "]Q0":
		case "]Q1":
		case "]Q2":
		case "]Q3":
		case "]Q4":
		case "]Q5":
		case "]Q6":
			symbolID = BarcodeSymbolUtility.INT_QR;
			break;
			
		case "]U0":
		case "]U1":
		case "]U2":
		case "]U3":
			symbolID = BarcodeSymbolUtility.INT_MAXICODE;
			break;
			
		case "]F0":
		case "]F2":
		case "]F4":
			symbolID = BarcodeSymbolUtility.INT_CODABAR;
			break;
		case "]G0":
			symbolID = BarcodeSymbolUtility.INT_CODE93;
			break;
		case "]H0":
		case "]H1":
		case "]H3":
			symbolID = BarcodeSymbolUtility.INT_CODE11;
			break;
		case "]I0":
		case "]I1":
		case "]I3":
			symbolID = BarcodeSymbolUtility.INT_INTERLEAVED_2_OF_5;  //交叉二五码
			break;
		case "]K0":
			symbolID = BarcodeSymbolUtility.INT_CODE_16K;
			break;
		case "]L0":
		case "]L1":
		case "]L2":
			symbolID = BarcodeSymbolUtility.INT_PDF417;
			break;
		case "]M0":
		case "]M1":
			symbolID = BarcodeSymbolUtility.INT_MSI;
			break;
		case "]T0":
			symbolID = BarcodeSymbolUtility.INT_CODE49;
			break;
		case "]X0":
			symbolID = BarcodeSymbolUtility.INT_MATRIX25;
			break;
		case "]e2":
		case "]e3":
		case "]e0":
		case "]e1":
			symbolID = BarcodeSymbolUtility.INT_GS1_128;
			break;
		case "]R0":
			symbolID = BarcodeSymbolUtility.INT_STANDARD_2_5;
			break;
		case "]S0":
			symbolID = BarcodeSymbolUtility.INT_INDUSTRIAL_2_5;
			break;
		case "]E3":
			symbolID = BarcodeSymbolUtility.INT_EAN13;
			break;
		case "]A3":
		case "]A4":
		case "]A5":
		case "]A7":
			symbolID = BarcodeSymbolUtility.INT_CODE39;
			break;
		case "]o2":
			symbolID = BarcodeSymbolUtility.INT_OCR;
			break;
		case "]P0":
			break;
		case "]g0":
		case "]g1":
		case "]g2":
		case "]g3":
		case "]g4":
		case "]g5":
		case "]g6":
		case "]g7":
		case "]g8":
		case "]g9":
			symbolID = BarcodeSymbolUtility.INT_GM;
			break;			
        }
		
		return symbolID;
	}

}
