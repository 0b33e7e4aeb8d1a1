/*
 * An undecorated, always-on-top window shows a "VIDEO REVIEW / REQUEST" banner in red or blue,
 * picked by colorMode, and a third row that later holds a result text or image. The same object is
 * a Runnable seconds counter: run() counts up from startSeconds until stopClock() clears running,
 * pushes each value to the optional ITimer, and, with logging on, sends start and stop codes to
 * the controller. The fire*Event methods store a numeric result code and show a positive or
 * negative image. closeWindow() sends that code with the current seconds to the controller and
 * then disposes the frame; closing the window runs stopClock() first.
 */
package org.belrerio.setppwakolc.anzeige.components;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppwakolc.anzeige.AnzeigeController;
import org.belrerio.setppwakolc.anzeige.constants.MainConstants;
import org.belrerio.setppwakolc.anzeige.interfaces.ITimer;
import org.belrerio.setppwakolc.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppwakolc.anzeige.utils.License;
import org.belrerio.setppwakolc.anzeige.version.Version;

public class ProtestComponentVR extends JFrame implements Runnable
{
	private static final long serialVersionUID = 507942355983019028L;
	
	/**
	 * Format fuer ganze Zahlen
	 */
	DecimalFormat integerFormat = new DecimalFormat("0");

	/**
	 * Laufindikator fuer die Uhr
	 */
	private volatile boolean running;

	/**
	 * Verzoegerung in Millisekunden
	 */
	long sleepMillis = 1000;

	/**
	 * Startwert in Sekunden
	 */
	private int startSeconds = 0;
	
	/**
	 * Zaehlt die Sekunden
	 */
	private volatile int seconds = startSeconds;

	/**
	 * Zeigt Uhrzeit an
	 */
	private ITimer timerLabel;

	/**
	 * Receives the numeric log and result notifications; it is used from run() and closeWindow().
	 */
	private AnzeigeController controller;

	private boolean logging;

	/**
	 * A value of 1 selects the AKA colour and the RED log codes (272/273); any other value selects
	 * the AO colour and the BLUE codes (274/275).
	 */
	private int colorMode;
	
    private JPanel panel;
    
    /**
     * Only a default; checkBackground() overwrites it before the window paints.
     */
    private Color backColor = MainConstants.BACK_COLOR;

	private JLabel valueLabel;

	/**
	 * -1 means no decision yet, and closeWindow() then sends nothing; the fire*Event methods set
	 * it to a code from 276 to 279.
	 */
	private int result = -1;

	public ProtestComponentVR(AnzeigeController acontrol, boolean logging, int colormode, int width, int height)
	{
		controller = acontrol;
		this.logging = logging;
		this.colorMode = colormode;

        setTitle(Version.getCopyright()+" ("+License.getLicense()+")");
        setSize(width, height);
        setUndecorated(true);

        // MediaTracker.waitForAll blocks until the logo has loaded, so the frame icon is complete;
        // an interruption just skips the wait.
        Image img = this.getToolkit().getImage("images/setlogo.png");
		MediaTracker mt = new MediaTracker(this);  
	    mt.addImage(img,0);  
	
	    try{  
	        mt.waitForAll();  
	    }catch(InterruptedException e){};
	    
	    this.setIconImage(img);
        
        // Must run before setBackground and initComponent, because both read backColor.
        checkBackground();
        
        setBackground(backColor);
	
        initComponent();
        
        // Fenster Actions
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				// Clearing running first makes the counter loop end after its current sleep
				// instead of running on after the frame is gone.
				stopClock();
				closeWindow();
			}
		});

		setVisible(true);
		
		this.setAlwaysOnTop(true);
	}

	public void checkBackground()
	{
		// Only the exact text "black" keeps the dark colour; any other value, including "Black",
		// selects white.
		if (!AnzeigePropertiesHelper.getBackground().equals("black"))
		{
			backColor = MainConstants.BACK_COLOR_WHITE;
		} else {
			backColor = MainConstants.BACK_COLOR;
		}

	}
	
    public void initComponent()
    {
    	panel = new JPanel();
    	panel.setOpaque(true);
    	panel.setBackground(backColor);
    	
    	// Three rows of equal height; the third row's height later sets the image size in
    	// showImage.
    	panel.setLayout(new GridLayout(3, 1));
        
        JLabel ltext = new JLabel("VIDEO REVIEW");
        ltext.setHorizontalAlignment(SwingConstants.CENTER);
        ltext.setFont(new Font("Dialog", Font.BOLD, 130));
        ltext.setForeground(Color.WHITE);
        if(colorMode == 1)
        {
            ltext.setBackground(MainConstants.AKA_COLOR);
        }
        else
        {
        	ltext.setBackground(MainConstants.AO_COLOR);
        }
        ltext.setOpaque(true);

        panel.add(ltext);
        
        JLabel ltext2 = new JLabel("REQUEST");
        ltext2.setHorizontalAlignment(SwingConstants.CENTER);
        ltext2.setFont(new Font("Dialog", Font.BOLD, 130));
        ltext2.setForeground(Color.WHITE);
        if(colorMode == 1)
        {
            ltext2.setBackground(MainConstants.AKA_COLOR);
        }
        else
        {
        	ltext2.setBackground(MainConstants.AO_COLOR);
        }
        ltext2.setOpaque(true);

        panel.add(ltext2);
        
        // Starts empty; setValueText fills the text and showImage fills the icon, with a 50-pixel
        // gap between the two.
        valueLabel = new JLabel("");
        valueLabel.setHorizontalAlignment(SwingConstants.CENTER);
        valueLabel.setFont(new Font("Dialog", Font.BOLD, 130));
        valueLabel.setForeground(Color.WHITE);
        valueLabel.setIconTextGap(50);
        if(colorMode == 1)
        {
        	valueLabel.setBackground(MainConstants.AKA_COLOR);
        }
        else
        {
        	valueLabel.setBackground(MainConstants.AO_COLOR);
        }
        valueLabel.setOpaque(true);

        panel.add(valueLabel);

        this.setLayout(new GridLayout(1, 1));

    	this.add(panel);
    }
    
    /**
     * Setze Rundenlaenge in Sekunden
     * 
     * @param seconds
     *            Rundenlaenge
     */
    public void setTime(int seconds)
    {
        // Also resets the running count, so a later reset() returns to this same value.
        this.startSeconds = seconds;
        this.seconds = startSeconds;
    }

    /**
     * Setze Uhr zurück auf Startsekunde
     */
    public void reset()
    {
        this.seconds = startSeconds;
    }
    
	@Override
	public void run()
	{
		// Set at the start of the loop, so a stopClock() call made before run() begins is
		// overwritten.
		running = true;
    
		if(logging)
		{
			if(this.colorMode == 1)
			{
				controller.notifyListeners(272, "Protest TIMER RED: Start Timer -> "+this.seconds);
			}
			else
			{
				controller.notifyListeners(274, "Protest TIMER BLUE: Start Timer -> "+this.seconds);
			}
		}

		while (running)
		{
			try
			{
				// An interrupt is swallowed; only running=false ends the loop.
				Thread.sleep(sleepMillis);
			}
			catch (InterruptedException ie)
			{
			}
			// Checked again after the sleep so that a stop during the sleep does not add one more
			// second.
			if (running)
			{
				// Counts up from startSeconds, one step per sleep; for example, a start of 0 gives
				// 3 after three one-second sleeps.
				this.seconds++;
				if (this.timerLabel != null)
				{
					timerLabel.updateTimerLabel(this.seconds + "");
				}
			}
		}
		if(logging)
		{
			if(this.colorMode == 1)
			{
				controller.notifyListeners(273, "Protest TIMER RED: Stop Timer -> "+this.seconds);
			}
			else
			{
				controller.notifyListeners(275, "Protest TIMER BLUE: Stop Timer -> "+this.seconds);
			}
		}
	}
	
	public void stopClock()
	{
		this.running = false;
	}

	public void closeWindow()
	{
		if(result > -1)
		{
			// The result code goes out with the seconds as a decimal string, for example code 276
			// with "42".
			controller.notifyListeners(result, ""+seconds);
		}
		this.setVisible(false);
		this.dispose();
	}

	/**
	 * @return ActualSeconds
	 */
	public int getSecoundsact()
	{
		return seconds;
	}

	public void setSecoundsact(int secoundsact)
	{
		this.seconds = secoundsact;
	}

	/**
	 * @return Time Label
	 */
	public ITimer getTimerlabel()
	{
		return timerLabel;
	}

	public void setTimerlabel(ITimer timerlabel)
	{
		this.timerLabel = timerlabel;
	}

	public void fireAkaPosEvent()
	{
		// AKA uses codes 276/277 and AO uses 278/279; both sides use the same positive and
		// negative images.
		setResult(276);
		showImage("images/protest-pos.png");
	}

	public void fireAkaNegEvent()
	{
		setResult(277);
		showImage("images/protest-neg.png");
	}

	public void fireAoPosEvent()
	{
		setResult(278);
		showImage("images/protest-pos.png");
	}

	public void fireAoNegEvent()
	{
		setResult(279);
		showImage("images/protest-neg.png");
	}

	private void showImage(String imagestr)
	{
		BufferedImage img = null;
		try
		{
			img = ImageIO.read(new File(imagestr));
			// Scaled to a square of 90% of the label height; for example, a 200-pixel-high row
			// gives a 180x180 icon.
			Image dimg = img.getScaledInstance((int)(valueLabel.getHeight()*0.9),(int)(valueLabel.getHeight()*0.9),Image.SCALE_FAST);
			valueLabel.setIcon(new ImageIcon(dimg));
		} catch (IOException e)
		{
			// If the file cannot be read, the icon is cleared rather than keeping an older image.
			valueLabel.setIcon(null);
		}
	}

	public int getResult()
	{
		return result;
	}

	public void setResult(int result)
	{
		this.result = result;
	}

	public void setValueText(String valuetext)
	{
		// Always shown in upper case, so "yes" is displayed as "YES".
		valueLabel.setText(valuetext.toUpperCase());
	}

	public void setFullScreen()
	{
		this.setExtendedState(MAXIMIZED_BOTH);
	}

	public void setNormalSize()
	{
		this.setExtendedState(NORMAL);
	}

}
