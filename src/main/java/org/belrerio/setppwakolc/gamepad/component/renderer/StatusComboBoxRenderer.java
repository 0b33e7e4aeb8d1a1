/*
 * Shows a table cell's value as text on an opaque label and colours it by status. It starts from
 * the table's font and colours. A selected or focused cell gets the selection background with
 * black text. Last, five exact status strings set their own background. Because the status check
 * runs last, a status colour replaces the selection colour, and only the foreground shows the
 * selection.
 */
package org.belrerio.setppwakolc.gamepad.component.renderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

public class StatusComboBoxRenderer extends JLabel implements TableCellRenderer  
{  

	private static final long serialVersionUID = -3613910485340916472L;
	
	public StatusComboBoxRenderer()  
    {  
        // A JLabel is not opaque by default, so without this call no background colour would be
        // painted.
        setOpaque(true);  
    }  
  
    @Override  
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,boolean hasFocus, int row, int column) 
    {  
    	try {
			if (value != null) {
				setText(value.toString());
			} else {
				setText("");
			}
		} catch (Exception e) {
			
		}
    	
        Border border =BorderFactory.createEmptyBorder(1, 1, 1, 1);  
        setBorder(border);  
        setFont(table.getFont());  
        // One renderer instance serves every cell, so the colours are reset here on each call;
        // without this, one row's status colour would carry over to the next row painted.
        setForeground(table.getForeground());  
        setBackground(table.getBackground());  
  
        if (isSelected) 
        {  
                setBackground(table.getSelectionBackground());  
                setForeground(Color.BLACK);
        }  
        // A focused cell gets the selection look even when it is not selected.
        if (hasFocus) {  
                setBackground(table.getSelectionBackground());  
                setForeground(Color.BLACK);
        }  
        
        // These checks use String equals on the raw value, so only a String cell value matches; a
        // non-String object whose toString gives "NEW" keeps the default colour.
        if ("NEW".equals(value)) 
        {  
     	   this.setBackground(Color.YELLOW); 
        }
        if ("ACTIVE ASSIGNED".equals(value))
        {  
     	   this.setBackground(Color.GREEN); 
        }
        if ("ACTIVE UNASSIGNED".equals(value)) 
        {  
     	   this.setBackground(Color.YELLOW); 
        }
        if ("INACTIVE".equals(value)) 
        {  
     	   this.setBackground(Color.RED);  
        }
        if ("NOT USED".equals(value)) 
        {  
     	   this.setBackground(Color.LIGHT_GRAY);
        }
        return this;  
    }  
  
}
