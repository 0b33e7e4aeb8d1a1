package org.belrerio.setppwakolc.serialinterface.generic;

import java.util.ArrayList;

import com.fazecast.jSerialComm.SerialPort;

import org.belrerio.setppwakolc.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppwakolc.anzeige.beans.ScoringObject;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.anzeige.utils.FehlerFenster;
import org.belrerio.setppwakolc.scores.ProcessScores;
import org.belrerio.setppwakolc.serialinterface.SerialConstants;

/**
 * Static helpers that turn received controller bytes into display notifications and write text to
 * an open port. Only the first byte of a message is inspected.
 */
public class SerialInterface {

	/**
	 * Receives a complete message ending in EOT. In decision mode, a judge's byte counts only if
	 * that judge is in the referee draw-end list; otherwise bytes count only while the clock runs.
	 * Any exception is only printed.
	 */
	public static void handleInputMessage(byte[] buffer) {

		try {

			System.out.println("Serial Interface: Received " + buffer.length + " bytes. Content: "
					+ new String(buffer));

			if (AnzeigeMaster.getInstance().isDecisionmode()) {

				ArrayList<Integer> refswithdraw = AnzeigeMaster.getInstance().getAnzeige().getJudgePointsComponent()
						.getRefereeDrawEnd();

				// Judge 1
				if ((buffer[0] == SerialConstants.J1_RED
						|| buffer[0] == SerialConstants.J1_BLUE) && refswithdraw.contains(1)) {
					processRefereeMessage(buffer);
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(45, "");
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(204, "");
				}

				// Judge 2
				if ((buffer[0] == SerialConstants.J2_RED
						|| buffer[0] == SerialConstants.J2_BLUE) && refswithdraw.contains(2)) {
					processRefereeMessage(buffer);
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(45, "");
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(204, "");
				}
				
				// Judge 3
				if ((buffer[0] == SerialConstants.J3_RED
						|| buffer[0] == SerialConstants.J3_BLUE) && refswithdraw.contains(3)) {
					processRefereeMessage(buffer);
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(45, "");
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(204, "");
				}
			} else {
				if (AnzeigeMaster.getInstance().getAnzeige().getClock().isRunningTrue()) {
					processRefereeMessage(buffer);
				} else {
					System.out.println("\nNo valid request: Clock not running!");
				}
			}

		} catch (Exception ex) {
			System.out.println("\nERROR: " + ex.getMessage());
		}
	}

	/**
	 * referee starts as 0, no judge. It keeps that value for any byte that is not a judge code,
	 * including the KK codes, and the Muay Thai score processing drops a score of referee 0.
	 */
	private static void processRefereeMessage(byte[] buffer) {

		/**
		 * Gets called in decision mode or while the clock is running. It notifies the
		 * hit of the respective judge and, in Muay Thai mode, passes the score on to
		 * the score processing.
		 */

		int referee = 0;
		int redblue = 1;

		// Judge 1 - Red
		if (buffer[0] == SerialConstants.J1_RED) {
			AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(157,
					"1");
			AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41, "");
			referee = 1;
			redblue = 1;
		}

		// Judge 2 - Red
		if (buffer[0] == SerialConstants.J2_RED) {
			AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(161,
					"1");
			AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41, "");
			referee = 2;
			redblue = 1;
		}

		// Judge 3 - Red
		if (buffer[0] == SerialConstants.J3_RED) {
			AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(165,
					"1");
			AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41, "");
			referee = 3;
			redblue = 1;
		}

		// Judge 1 - Blue
		if (buffer[0] == SerialConstants.J1_BLUE) {
			AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(158,
					"1");
			AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41, "");
			referee = 1;
			redblue = 2;
		}

		// Judge 2 - Blue
		if (buffer[0] == SerialConstants.J2_BLUE) {
			AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(162,
					"1");
			AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41, "");
			referee = 2;
			redblue = 2;
		}

		// Judge 3 - Blue
		if (buffer[0] == SerialConstants.J3_BLUE) {
			AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(166,
					"1");
			AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(41, "");
			referee = 3;
			redblue = 2;
		}

		// KK - Red
		if (buffer[0] == SerialConstants.KK_RED) {
			AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(180, "");
		}
		
		// KK - Blue
		if (buffer[0] == SerialConstants.KK_BLUE) {
			AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(182, "");
		}

		// The setting is compared with the string "true". Each hit is scored as 1 point for the
		// judge and corner found above.
		if (AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")) {
			
			ScoringObject obj = new ScoringObject();
			obj.setReferee(referee);
			obj.setScoreValue(1f);
					
			if (redblue == 1) {
				obj.setScorer("RED");
			}
			
			if (redblue == 2) {
				obj.setScorer("BLUE");
			}
						
			ProcessScores.checkScoreCountTimeFrame(obj);
		}

	}
	
	/**
	 * Each call writes on its own new thread, so the caller never waits for the port. synchronized
	 * guards only starting the thread, not the write itself. Empty messages are skipped, and write
	 * failures, including having no port, are silently dropped.
	 */
	public static synchronized void sendSerialMessage(SerialPort port, String message) {
		
		if (message.length() > 0) {
			
			try {

				Thread rt = new Thread(new Runnable() {
					public void run() {
						try {
							// Encoded with the platform default charset.
							port.writeBytes(message.getBytes(), message.getBytes().length);
							System.out.println("Serial Interface: " + message.getBytes().length + " bytes sent. Content: " + message);
						}catch(Exception ignored) {
							
						}
					}
				} , "Write Thread");
				
				rt.start();
				
			} catch (Exception ex) {
				new FehlerFenster( "Error occurred while writing data.");
			}
		}
	}

	/**
	 * Send the reset/start sequence to the controllers on the given port
	 */
	public static synchronized void sendSerialMessageNewFight(SerialPort port) {
		
		// The popup is hidden as soon as the write thread starts, not after the bytes are sent.
		AnzeigeMaster.getInstance().showFadeMessagePopupGeneral("Serial Interface: Reset/Start Controllers");
		SerialInterface.sendSerialMessage(port, SerialConstants.RESET);
		AnzeigeMaster.getInstance().hideFadeMessagePopupGeneral();
	}
}
