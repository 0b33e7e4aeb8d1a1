/*
 * Collects bytes delivered by jSerialComm into receivedBuffer until the newest byte equals
 * SerialConstants.EOT. It then passes the whole buffer, EOT included, to
 * SerialInterface.handleInputMessage and starts again. getPacketSize returns 1, so each event
 * carries one byte and the EOT test runs on every byte.
 */
package org.belrerio.setppwakolc.serialinterface.generic;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortEvent;
import com.fazecast.jSerialComm.SerialPortPacketListener;

import org.belrerio.setppwakolc.serialinterface.SerialConstants;

public class SerialReader implements SerialPortPacketListener {

	byte[] receivedBuffer = new byte[0];

	@Override
	public void serialEvent(SerialPortEvent event) {
		
		try {
						
			byte[] buffer = event.getReceivedData();
			System.out.println(new String(buffer));
			
			/**
			 * Transfer message buffer to input buffer. A message will be valid, if the EOT
			 * byte has been received!
			 */
			
			byte[] tmp = new byte[receivedBuffer.length + buffer.length];
			// Old bytes come first, new bytes after.
			for (int i = 0; i < tmp.length; i++) {
				tmp[i] = (i < (receivedBuffer.length) ? receivedBuffer[i] : buffer[i - receivedBuffer.length]); 
			}
			
			receivedBuffer = tmp;
			System.out.println(new String(receivedBuffer));
			
			if (receivedBuffer[receivedBuffer.length-1] == SerialConstants.EOT.byteValue()) {

				System.out.println("EOT found!");
				SerialInterface.handleInputMessage(receivedBuffer);
				receivedBuffer = new byte[0];
				
			} else {

				System.out.println("NO EOT found!");

			}
			
			// Without an EOT, 1024 bytes are kept and 1025 are dropped.
			if(receivedBuffer.length > 1024) {
				receivedBuffer = new byte[0];	
				System.out.println("->Clear Serial Input!");
			}
			
		} catch (Exception ex) {
			// Any error also discards the partial message.
			receivedBuffer = new byte[0];	
			ex.printStackTrace();
		}
	}

	@Override
	public int getListeningEvents() { return SerialPort.LISTENING_EVENT_DATA_RECEIVED; }

	public int getPacketSize() { return 1; }
}
