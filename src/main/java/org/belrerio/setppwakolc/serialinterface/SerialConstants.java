/*
 * Holds byte codes for judge 1 to 3 and KK inputs per corner, a reset string, and two single-byte
 * terminators used by the serial clicker interface; the bytes are boxed Byte constants.
 */
package org.belrerio.setppwakolc.serialinterface;

public class SerialConstants {
	public static final Byte J1_RED = (byte)4; 
	public static final Byte J2_RED = (byte)5; 
	public static final Byte J3_RED = (byte)6; 
	public static final Byte KK_RED = (byte)41;
	public static final Byte J1_BLUE = (byte)1;
	public static final Byte J2_BLUE = (byte)2;
	public static final Byte J3_BLUE = (byte)3;
	public static final Byte KK_BLUE = (byte)40;
	public static final String RESET = "startstartstart";
	
	public static final Byte EOT = (byte)0x0D;
	
	public static final Byte ETX = (byte)0x03;
}
