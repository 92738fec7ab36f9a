/*
 * Pairs each supported barcode symbology with a numeric code and a text name, and turns a numeric
 * code back into its name. The int and String constants are matched to each other only by the
 * switch in getBarcodeName, so a new symbology needs a constant of each kind plus a case there.
 * The class keeps no mutable state. Its one instance is created when the class loads and handed
 * out by getInstance, and it exists so callers can reach getBarcodeName. Codes that match no case
 * come back as their own decimal digits rather than as null.
 */
package com.syderix.barcode;

/**
 * Callers get the instance through getInstance and pass codes to getBarcodeName; the public
 * constants can also be read statically without any instance.
 */
public class BarcodeSymbolUtility {

    /**
     * Built once during class initialization, so getInstance needs no null check or locking and
     * every caller shares this object.
     */
    private static BarcodeSymbolUtility barcodeSymbolUtility=new BarcodeSymbolUtility();

    /**
     * Private so that the static field above stays the only instance.
     */
    private BarcodeSymbolUtility(){

    }

    /**
     * Returns the shared instance; since the class has no per-instance fields, the instance used
     * makes no difference to what getBarcodeName returns.
     */
    public static BarcodeSymbolUtility getInstance(){
        return barcodeSymbolUtility;
    }

    /**Barcode name**/
    public final static String STR_AZTEC            ="AZTEC";
    public final static String STR_CODABAR          ="CODABAR";
    public final static String STR_CODE11           ="CODE11";
    public final static String STR_CODE128          ="CODE128";
    public final static String STR_CODE39           ="CODE39";
    public final static String STR_CODE93           ="CODE93";
    public final static String STR_EAN8             ="EAN8";
    public final static String STR_EAN13            ="EAN13";
    public final static String STR_MAXICODE         ="MAXICODE";
    public final static String STR_MICROPDF         ="MICROPDF";
    public final static String STR_PDF417           ="PDF417";
    public final static String STR_UPCA             ="UPCA";
    public final static String STR_UPCE0            ="UPCE0";
    public final static String STR_BPO              ="BPO";
    public final static String STR_CANPOST          ="CANPOST";
    public final static String STR_AUSPOST          ="AUSPOST";
    public final static String STR_IATA             ="IATA";
    public final static String STR_CODABLOCK        ="CODABLOCK";
    public final static String STR_JAPOST           ="JAPOST";
    public final static String STR_PLANET           ="PLANET";
    public final static String STR_DUTCHPOST        ="DUTCHPOST";
    public final static String STR_TELEPEN          ="TELEPEN";
    public final static String STR_MSI              ="MSI";
    public final static String STR_TLCODE39         ="TLCODE39";
    public final static String STR_QR               ="QR";
    public final static String STR_MATRIX25         ="MATRIX25";
    public final static String STR_KOREAPOST        ="KOREAPOST";
    public final static String STR_CODE32           ="CODE32";
    public final static String STR_GRIDMATRIX       ="GRIDMATRIX";
    public final static String STR_HANXIN           ="HANXIN";
    public final static String STR_GS1_128          ="GS1_128";
    public final static String STR_USPS4CB          ="USPS4CB";
    public final static String STR_US_POSTALS1      ="US_POSTALS1";
    public final static String STR_POSTAL_4I        ="POSTAL_4I";
    public final static String STR_CODABLOCK_A      ="CODABLOCK_A";
    public final static String STR_CODE49           ="CODE49";
    public final static String STR_INFOMAIL         ="INFOMAIL";
    public final static String STR_GS1_DataBar      ="GS1_DataBar";
    public final static String STR_GS1_DataBar_Limited         ="GS1_DataBar_Limited";
    public final static String STR_GS1_DataBar_Expanded        ="GS1_DataBar_Expanded";
    /**
     * The text value drops the CUSTOM prefix that the constant name carries, so the name returned
     * for code 10001 is GS1_DATAMATRIX.
     */
    public final static String STR_CUSTOM_GS1_DATAMATRIX      ="GS1_DATAMATRIX";
    public final static String STR_NEC_2_OF_5       ="NEC_2_OF_5";
    public final static String STR_CHINAPOST        ="CHINAPOST";
    public final static String STR_DATAMATRIX       ="DATAMATRIX";
    public final static String STR_DISCRETE_2_OF_5  ="DISCRETE_2_OF_5";
    public final static String STR_INTERLEAVED_2_OF_5  ="INTERLEAVED_2_OF_5";
    /**
     * The text value is EAN128 with no underscore, although the constant name has one; code that
     * compares names must match the value, not the constant's spelling.
     */
    public final static String STR_EAN_128         ="EAN128";
    public final static String STR_UPC_E1           ="UPC_E1";
    public final static String STR_CODE_16K     	= "CODE_16K";
    public final static String STR_UPC_D            ="UPC_D";
    public final static String STR_TRIOPTIC         ="TRIOPTIC";
    public final static String STR_MICRO_QR        ="MICRO_QR";
    public final static String STR_AIM_128          ="AIM_128";
    public final static String STR_ISBT_128         ="ISBT_128";
    public final static String STR_STANDARD_2_5     ="STANDARD_2_5";
    public final static String STR_INDUSTRIAL_2_5   ="INDUSTRIAL_2_5";
    public final static String STR_GM   			="GM";
    public final static String STR_OCR   			="OCR";

    /**Barcode int**/
    public final static int INT_AZTEC           =0;
    public final static int INT_CODABAR         =1;
    public final static int INT_CODE11          =2;
    public final static int INT_CODE128         =3;
    public final static int INT_CODE39          =4;
    public final static int INT_CODE93          =5;
    public final static int INT_EAN8            =6;
    public final static int INT_EAN13           =7;
    /**
     * No constant takes the value 8, so getBarcodeName(8) falls through to the default and returns
     * the string 8.
     */
    public final static int INT_MAXICODE        =9;
    public final static int INT_MICROPDF        =10;
    public final static int INT_PDF417          =11;
    public final static int INT_UPCA            =12;
    public final static int INT_UPCE0           =13;
    public final static int INT_BPO             =14;
    public final static int INT_CANPOST         =15;
    public final static int INT_AUSPOST         =16;
    public final static int INT_IATA            =17;
    public final static int INT_CODABLOCK       =18;
    public final static int INT_JAPOST          =19;
    public final static int INT_PLANET          =20;
    public final static int INT_DUTCHPOST       =21;
    public final static int INT_TELEPEN         =22;
    public final static int INT_MSI             =23;
    public final static int INT_TLCODE39        =24;
    public final static int INT_QR              =25;
    public final static int INT_KOREAPOST       =26;
    public final static int INT_MATRIX25        =27;
    public final static int INT_CODE32          =28;
    public final static int INT_GRIDMATRIX      =29;
    public final static int INT_HANXIN          =30;
    public final static int INT_GS1_128         =31;
    public final static int INT_USPS4CB         =32;
    public final static int INT_US_POSTALS1     =33;
    public final static int INT_POSTAL_4I       =34;
    public final static int INT_CODABLOCK_A     =35;
    public final static int INT_CODE49          =36;
    public static final int INT_INFOMAIL        =37;
    public static final int INT_GS1_DataBar     =38;
    public static final int INT_GS1_DataBar_Limited     =39;
    public static final int INT_GS1_DataBar_Expanded     =40;
    /**
     * Sits far outside the otherwise consecutive codes 0 to 57; the switch matches it by value, so
     * its position in this list has no effect.
     */
    public static final int INT_CUSTOM_GS1_DATAMATRIX   = 10001;
    /**
     * Numbering resumes at 41 after the Expanded entry at 40. The custom value above and the
     * missing 8 are the only breaks in the sequence.
     */
    public final static int INT_NEC_2_OF_5      =41;
    public final static int INT_CHINAPOST       =42;
    public final static int INT_DATAMATRIX      =43;
    public final static int INT_DISCRETE_2_OF_5 =44;
    public final static int INT_INTERLEAVED_2_OF_5 =45;
    public final static int INT_EAN_128         =46;
    public final static int INT_UPC_E1          =47;
    public final static int INT_CODE_16K        =48;
    public final static int INT_UPC_D           =49;
    public final static int INT_TRIOPTIC        =50;
    public final static int INT_MICRO_QR        =51;
    public final static int INT_AIM_128         =52;
    public final static int INT_ISBT_128        =53;
    public final static int INT_STANDARD_2_5    =54;
    public final static int INT_INDUSTRIAL_2_5  =55;
    public final static int INT_GM   			=56;
    /**
     * 57 is the highest consecutive code. A new symbology given 58 must also get a case in
     * getBarcodeName, or it will be reported by number instead of by name.
     */
    public final static int INT_OCR   			=57;


    /**
     * Maps a numeric symbology code to its text name with a single switch over the INT constants.
     * Every case returns directly, so nothing falls through. For example, getBarcodeName(25)
     * returns QR and getBarcodeName(10001) returns GS1_DATAMATRIX.
     */
    public String getBarcodeName(int symbol){

        // Case labels must be distinct constants, so giving two INT constants the same value makes
        // this switch fail to compile, which keeps each code mapped to one name.
        switch (symbol){
            // Cases are not in numeric order (AIM_128 is 52); the order of cases has no effect on
            // which one matches.
            case INT_AIM_128:
                return STR_AIM_128;
            case INT_AZTEC          :
                return STR_AZTEC;

            case INT_CODABAR        :
                return STR_CODABAR;

            case INT_CODE11         :
                return STR_CODE11;

            case INT_CODE128        :
                return STR_CODE128;

            case INT_CODE39         :
                return STR_CODE39;

            case INT_CODE93         :
                return STR_CODE93;

            case INT_EAN8           :
                return STR_EAN8;

            case INT_EAN13          :
                return STR_EAN13;

            // DATAMATRIX (43) is listed among the low codes, again without changing the lookup.
            case INT_DATAMATRIX          :
                return STR_DATAMATRIX;

            case INT_MAXICODE       :
                return STR_MAXICODE;

            case INT_MICROPDF       :
                return STR_MICROPDF;

            case INT_PDF417         :
                return STR_PDF417;

            case INT_UPCA           :
                return STR_UPCA;

            case INT_UPCE0          :
                return STR_UPCE0;

            case INT_BPO            :
                return STR_BPO;

            case INT_CANPOST        :
                return STR_CANPOST;

            case INT_AUSPOST        :
                return STR_AUSPOST;

            case INT_IATA           :
                return STR_IATA;

            case INT_CODABLOCK      :
                return STR_CODABLOCK;

            case INT_JAPOST         :
                return STR_JAPOST;

            case INT_PLANET         :
                return STR_PLANET;

            case INT_DUTCHPOST      :
                return STR_DUTCHPOST;

            case INT_TELEPEN        :
                return STR_TELEPEN;

            case INT_MSI            :
                return STR_MSI;

            case INT_TLCODE39       :
                return STR_TLCODE39;

            case INT_QR             :
                return STR_QR;

            case INT_KOREAPOST      :
                return STR_KOREAPOST;

            case INT_MATRIX25       :
                return STR_MATRIX25;

            case INT_CODE32         :
                return STR_CODE32;

            case INT_GRIDMATRIX     :
                return STR_GRIDMATRIX;

            case INT_HANXIN         :
                return STR_HANXIN;

            case INT_GS1_128        :
                return STR_GS1_128;

            case INT_USPS4CB        :
                return STR_USPS4CB;

            case INT_US_POSTALS1    :
                return STR_US_POSTALS1;

            case INT_POSTAL_4I      :
                return STR_POSTAL_4I;

            case INT_CODABLOCK_A    :
                return STR_CODABLOCK_A;

            case INT_CODE49         :
                return STR_CODE49;

            case INT_INFOMAIL       :
                return STR_INFOMAIL;

            case INT_GS1_DataBar       :
                return STR_GS1_DataBar;

            case INT_GS1_DataBar_Limited       :
                return STR_GS1_DataBar_Limited;

            case INT_GS1_DataBar_Expanded       :
                return STR_GS1_DataBar_Expanded;

            // The only case above 57; without it, 10001 would reach the default and yield the
            // digits 10001.
            case INT_CUSTOM_GS1_DATAMATRIX      :
                return STR_CUSTOM_GS1_DATAMATRIX;

            case INT_NEC_2_OF_5     :
                return STR_NEC_2_OF_5;

            case INT_CHINAPOST      :
                return STR_CHINAPOST;

            case INT_DISCRETE_2_OF_5     :
                return STR_DISCRETE_2_OF_5;

            case INT_INTERLEAVED_2_OF_5     :
                return STR_INTERLEAVED_2_OF_5;

            case INT_EAN_128     :
                return STR_EAN_128;

            case INT_UPC_E1  		:
                return STR_UPC_E1;

            case INT_CODE_16K     :
                return STR_CODE_16K;

            case INT_UPC_D  		:
                return STR_UPC_D;

            case INT_TRIOPTIC  		:
                return STR_TRIOPTIC;

            case INT_MICRO_QR     :
                return STR_MICRO_QR;

            case INT_ISBT_128     :
                return STR_ISBT_128;

            case INT_STANDARD_2_5     :
                return STR_STANDARD_2_5;

            case INT_INDUSTRIAL_2_5     :
                return STR_INDUSTRIAL_2_5;

            case INT_GM     :
                return STR_GM;

            case INT_OCR    	:
                return STR_OCR;

            // Unknown codes, including negatives and the unused 8, become their decimal text: -1
            // gives -1 and 8 gives 8.
            default:
                // String concatenation converts the int to its decimal form. Since no name above
                // consists only of digits, a purely numeric result always marks a code with no
                // case.
                return symbol+"";
        }

    }
}
