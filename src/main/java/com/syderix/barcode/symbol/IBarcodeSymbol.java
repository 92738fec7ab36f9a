/*
 * Maps a scanner vendor's barcode type number to this library's symbol ID.
 */
package com.syderix.barcode.symbol;

/**
 * 把扫码头厂家的条码类型编号转换为本库的 SymbolId
 */
public interface IBarcodeSymbol
{
	int getNewSymbolId(int symbolId);
}
