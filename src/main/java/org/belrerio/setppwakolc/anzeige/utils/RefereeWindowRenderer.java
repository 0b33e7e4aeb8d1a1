/*
 * Renders referee window table cells as centered bold labels in the table's normal or selection
 * colors. Column 3 gets special handling. When ppwakolcenablemuaythaimode or
 * ppwakolcenablemuaythailsmode is "true", its text becomes warning HTML built by
 * MatchScoreOverview. A value containing ScoringObject.SCORESTATUS_OFFICIAL turns the cell green
 * with black text.
 */
package org.belrerio.setppwakolc.anzeige.utils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import org.belrerio.setppwakolc.anzeige.beans.ScoringObject;
import org.belrerio.setppwakolc.anzeige.components.MatchScoreOverview;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;

public class RefereeWindowRenderer extends JLabel implements TableCellRenderer {

	private static final long serialVersionUID = -3613910485340916472L;

	public RefereeWindowRenderer() {
        super();
        // A JLabel is transparent by default. Without this the background colors would not be
        // painted.
        setOpaque(true);
    }

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, 
			int row, int column) {

		try{
			setText(value != null ? value.toString() : "");
		}catch(Exception ex){
		}
			            
		Border b = BorderFactory.createEmptyBorder(1, 1, 1, 1);
		setBorder(b);
		setFont(new Font("Dialog", Font.BOLD, 16));

		setForeground(table.getForeground());

		setHorizontalAlignment(SwingConstants.CENTER);
		
		// Colors		
		setBackground(table.getBackground());
		
		if (isSelected) {
			setBackground(table.getSelectionBackground());
			setForeground(table.getSelectionForeground());
		}		
		if (hasFocus) {
			setBackground(table.getSelectionBackground());
			setForeground(table.getSelectionForeground());
		}
		
		// Only non-blank cells in column 3 are checked. All other columns keep the plain value
		// text.
		if(column == 3 && value != null && !value.toString().trim().equals("")){
				
			if(AnzeigePropertiesHelper.getPpwakolcenablemuaythaimode().equals("true") || 
					AnzeigePropertiesHelper.getPpwakolcenablemuaythailsmode().equals("true")){
				setText("<html>" + MatchScoreOverview.createWarningsHtml(value.toString(), "") + "</html>");
			}
			
			// The status test uses the raw value string, not the HTML set above. It runs after the
			// selection colors are applied, so the green also shows on a selected or focused cell.
			if(value.toString().indexOf(ScoringObject.SCORESTATUS_OFFICIAL) > -1) {
				this.setBackground(Color.GREEN);
				this.setForeground(Color.BLACK);
			}
			
		}
		
		// Text, border, font, colors and alignment are all set again at the top of the next call,
		// so the green of an official cell does not carry over to other cells.
		return this;
	}
	
}
