/*
 * Shows the sanctions of two sides as a 2x5 grid of labels: a title and the four sanction letters
 * C, K, HC and H per row. It registers with the controller's listener list for its display mode
 * and reacts to events in update. A sanction that is given is shown in the big font and the active
 * color; one that is removed goes back to the small font and the sanction color. Event 44 resets
 * every label to that inactive look. The display mode picks both the listener list and the index
 * into the font arrays.
 */
package org.belrerio.setppwakolc.anzeige.components;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.belrerio.setppwakolc.anzeige.AnzeigeController;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;

/**
 * Panel für Anzeige der Sanktionen.
 * 
 */
public class SanktionsAKAComponent extends JPanel implements IAnzeigeEventListener{

	private static final long serialVersionUID = -1295753154920288726L;

	/**
	 * Used as an index into the font arrays in MainConstants and as the key for the controller's
	 * listener list.
	 */
	private int displayMode = 3;
	
	/**
	 * Active color, used for both row titles and for any given sanction in either row.
	 */
	private Color akaColor = MainConstants.AKA_COLOR;
	/**
	 * Inactive color for sanction letters; replaced by checkBackground depending on the background
	 * property.
	 */
	private Color sanctionColor = MainConstants.SANKTIONS_COLOR;
	private Color backgroundColor;
	
	/**
	 * First row; GridLayout fills row by row in add order, so these five labels form the top row.
	 */
	private JLabel akaTitleLabel = new JLabel("C1: "); 
	private JLabel akaCautionLabel = new JLabel("C"); 
	private JLabel akaKeikokuLabel = new JLabel("K"); 
	private JLabel akaHansokuChuiLabel = new JLabel("HC"); 
	private JLabel akaHansokuLabel = new JLabel("H"); 
	
	/**
	 * Second row, in the same C, K, HC, H order as the first.
	 */
	private JLabel aoTitleLabel = new JLabel("C2: ");
	private JLabel aoCautionLabel = new JLabel("C"); 
	private JLabel aoKeikokuLabel = new JLabel("K"); 
	private JLabel aoHansokuChuiLabel = new JLabel("HC"); 
	private JLabel aoHansokuLabel = new JLabel("H"); 
	
	private AnzeigeController controller;
	private boolean loggingEnabled = false;
	
	/**
	 * Konstruktor.
	 * 
	 * @param color - Hintergrundfarbe für das Bild
	 * @param mode - Anzeigemode
	 */
	public SanktionsAKAComponent(Color color, int mode, AnzeigeController acontrol, boolean logging){
		// The fields are set before checkBackground and initComponent, which read displayMode and
		// the colors.
		this.backgroundColor = color;
		this.displayMode = mode;
		this.controller = acontrol;
		this.loggingEnabled = logging;
		
		// Picks the sanction color first, since initComponent paints the letters with it.
		checkBackground();
		
		setOpaque(true);
		setBackground(backgroundColor);
		
		initComponent();
		// Registration comes last, so updates arrive only once the labels are styled and in the
		// panel.
		registerPanel();
	}
	
	public void checkBackground(){
		// Any background setting other than "black" selects SANKTIONS_COLOR_BLACK; only "black"
		// keeps SANKTIONS_COLOR.
		if(!AnzeigePropertiesHelper.getBackground().equals("black")) sanctionColor = MainConstants.SANKTIONS_COLOR_BLACK;
		else sanctionColor = MainConstants.SANKTIONS_COLOR;
	}
	
	@Override
	public void registerPanel(){
		// Adds this panel to the list the controller keeps for this display mode, so it receives
		// that mode's events through update.
		this.controller.getListeners(displayMode).add(this);
	}

	/**
	 * Builds an inner 2x5 panel with the component's background and gives each label its starting
	 * look: titles big in the active color, letters small in the sanction color.
	 */
	public void initComponent(){
		JPanel panel = new JPanel();
		panel.setBackground(backgroundColor);
		panel.setLayout(new GridLayout(2, 5));
		
		akaTitleLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		akaCautionLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]); 
		akaKeikokuLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]); 
		akaHansokuChuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]); 
		akaHansokuLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]); 
		aoTitleLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		aoCautionLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]); 
		aoKeikokuLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]); 
		aoHansokuChuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]); 
		aoHansokuLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]); 
		
		akaTitleLabel.setForeground(akaColor);
		akaCautionLabel.setForeground(sanctionColor); 
		akaKeikokuLabel.setForeground(sanctionColor); 
		akaHansokuChuiLabel.setForeground(sanctionColor); 
		akaHansokuLabel.setForeground(sanctionColor); 
		aoTitleLabel.setForeground(akaColor);
		aoCautionLabel.setForeground(sanctionColor); 
		aoKeikokuLabel.setForeground(sanctionColor); 
		aoHansokuChuiLabel.setForeground(sanctionColor); 
		aoHansokuLabel.setForeground(sanctionColor); 
		
		panel.add(akaTitleLabel);
		panel.add(akaCautionLabel);
		panel.add(akaKeikokuLabel);
		panel.add(akaHansokuChuiLabel);
		panel.add(akaHansokuLabel);
		panel.add(aoTitleLabel);
		panel.add(aoCautionLabel);
		panel.add(aoKeikokuLabel);
		panel.add(aoHansokuChuiLabel);
		panel.add(aoHansokuLabel);
		
		add(panel);
	}
	
	/**
	 * Resets the sanction labels
	 */
	public void reset(){
		// Same styling as initComponent; the sanction color chosen at construction is reused, as
		// checkBackground is not run again.
		akaTitleLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		akaCautionLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]); 
		akaKeikokuLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]); 
		akaHansokuChuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]); 
		akaHansokuLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]); 
		aoTitleLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		aoCautionLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]); 
		aoKeikokuLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]); 
		aoHansokuChuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]); 
		aoHansokuLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]); 
		
		akaTitleLabel.setForeground(akaColor);
		akaCautionLabel.setForeground(sanctionColor); 
		akaKeikokuLabel.setForeground(sanctionColor); 
		akaHansokuChuiLabel.setForeground(sanctionColor); 
		akaHansokuLabel.setForeground(sanctionColor); 
		aoTitleLabel.setForeground(akaColor);
		aoCautionLabel.setForeground(sanctionColor); 
		aoKeikokuLabel.setForeground(sanctionColor); 
		aoHansokuChuiLabel.setForeground(sanctionColor); 
		aoHansokuLabel.setForeground(sanctionColor); 
		
		repaint();
	}

	@Override
	public void update(int event, String message) {
		// events 9-12 / 17-20: first row sanction given / removed
		if(event==9){
			akaCautionLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
			akaCautionLabel.setForeground(akaColor);
			akaCautionLabel.repaint();
		}
		if(event==17){
			akaCautionLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
			akaCautionLabel.setForeground(sanctionColor);
			akaCautionLabel.repaint();
		}
		if(event==10){
			akaKeikokuLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
			akaKeikokuLabel.setForeground(akaColor);
			akaKeikokuLabel.repaint();
		}
		if(event==18){
			akaKeikokuLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
			akaKeikokuLabel.setForeground(sanctionColor);
			akaKeikokuLabel.repaint();
		}
		if(event==11){
			akaHansokuChuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
			akaHansokuChuiLabel.setForeground(akaColor);
			akaHansokuChuiLabel.repaint();
		}
		if(event==19){
			akaHansokuChuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
			akaHansokuChuiLabel.setForeground(sanctionColor);
			akaHansokuChuiLabel.repaint();
		}
		if(event==12){
			akaHansokuLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
			akaHansokuLabel.setForeground(akaColor);
			akaHansokuLabel.repaint();
		}
		if(event==20){
			akaHansokuLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
			akaHansokuLabel.setForeground(sanctionColor);
			akaHansokuLabel.repaint();
		}
		
		// events 13-16 / 21-24: second row sanction given / removed
		if(event==13){
			aoCautionLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
			aoCautionLabel.setForeground(akaColor);
			aoCautionLabel.repaint();
		}
		if(event==21){
			aoCautionLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
			aoCautionLabel.setForeground(sanctionColor);
			aoCautionLabel.repaint();
		}
		if(event==14){
			aoKeikokuLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
			aoKeikokuLabel.setForeground(akaColor);
			aoKeikokuLabel.repaint();
		}
		if(event==22){
			aoKeikokuLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
			aoKeikokuLabel.setForeground(sanctionColor);
			aoKeikokuLabel.repaint();
		}
		if(event==15){
			aoHansokuChuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
			aoHansokuChuiLabel.setForeground(akaColor);
			aoHansokuChuiLabel.repaint();
		}
		if(event==23){
			aoHansokuChuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
			aoHansokuChuiLabel.setForeground(sanctionColor);
			aoHansokuChuiLabel.repaint();
		}
		if(event==16){
			aoHansokuLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
			aoHansokuLabel.setForeground(akaColor);
			aoHansokuLabel.repaint();
		}
		if(event==24){
			aoHansokuLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
			aoHansokuLabel.setForeground(sanctionColor);
			aoHansokuLabel.repaint();
		}
		
		// Event 44 restores all ten labels at once through reset.
		if(event==44){
			reset();
		}
	}
}
