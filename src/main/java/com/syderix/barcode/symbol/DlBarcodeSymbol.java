package com.syderix.barcode.symbol;

/**
 * 返回的值，就和SymbolId 一致
 * 
 * 
 */
public class DlBarcodeSymbol implements IBarcodeSymbol
{
	private static DlBarcodeSymbol single = null;
	
	private DlBarcodeSymbol()
	{
		
	}
	
	/**
	 * Holds no state apart from TAG, so one shared instance serves every caller.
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
	public int getNewSymbolId(int symbleId) 
	{
		// Identity mapping: any int, including -1, comes back unchanged.
		return symbleId;
	}

	
	/**
	 * 通过aimId ,获取symbolID，未识别的返回 -1
	 * @param aimId
	 * @return
	 */
	public int getSymbolIdByAIM(String aimId) 
	{
		// Stays -1 for any code that is not listed, and also for "]P0", whose case leaves the
		// value unchanged.
		int symbolID = -1;
        // Matching is exact and case-sensitive, so "]E0" and "]e0" give different values. A null
        // aimId makes the String switch throw NullPointerException.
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
			symbolID = 0;
			break;
			
		case "]A0":
		case "]A1":
			symbolID = 4;
			break;
			
		case "]C0":
			symbolID = 3;
			break;
			
		// 31 is shared with "]e0".."]e3", and 4 and 7 are also reached from several codes, so a
		// symbol ID cannot be mapped back to a single AIM code.
		case "]C1":
			symbolID = 31;
			break;
			
		case "]C2":
			symbolID = 52;
			break;
			
		case "]C4":
			symbolID = 53;
			break;
			
		case "]d2":
		case "]d3":
		case "]d4":
		case "]d5":
		case "]d6":
		case "]d0":
		case "]d1":
			symbolID = 43;
			break;
			
		case "]E0":
			symbolID = 7;
			break;
			
		case "]E4":
			symbolID = 6;
			break;
			
		case "]Q0":
		case "]Q1":
		case "]Q2":
		case "]Q3":
		case "]Q4":
		case "]Q5":
		case "]Q6":
			symbolID = 25;
			break;
			
		case "]U0":
		case "]U1":
		case "]U2":
		case "]U3":
			symbolID = 9;
			break;
			
		case "]F0":
		case "]F2":
		case "]F4":
			symbolID = 1;
			break;
		case "]G0":
			symbolID = 5;
			break;
		case "]H0":
		case "]H1":
		case "]H3":
			symbolID = 2;
			break;
		case "]I0":
		case "]I1":
		case "]I3":
			symbolID = 45;  //交叉二五码
			break;
		case "]K0":
			symbolID = 48;
			break;
		case "]L0":
		case "]L1":
		case "]L2":
			symbolID = 11;
			break;
		case "]M0":
		case "]M1":
			symbolID = 23;
			break;
		case "]T0":
			symbolID = 36;
			break;
		case "]X0":
			symbolID = 27;
			break;
		case "]e2":
		case "]e3":
		case "]e0":
		case "]e1":
			symbolID = 31;
			break;
		case "]R0":
			symbolID = 54;
			break;
		case "]S0":
			symbolID = 55;
			break;
		case "]E3":
			symbolID = 7;
			break;
		case "]A3":
		case "]A4":
		case "]A5":
		case "]A7":
			symbolID = 4;
			break;
		case "]o2":
			symbolID = 57;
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
			symbolID = 56;
			break;			
        }
		
		return symbolID;
	}

}
