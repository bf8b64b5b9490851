/*
 * Toggles playback of one raw sound resource and swaps the stopstart_img icon between no_sound and
 * si_sound. The inner myRadio owns the MediaPlayer and a musicOn flag, and onClick reads that flag
 * to choose between stopping and starting. When a sound ends by itself, the completion listener
 * calls stopRadio and resets the icon, which keeps the flag in step with the player. Each state
 * change is logged through ConfigFile.
 */
package it.norvinia.heartsounds;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

public class myOnClickListener implements View.OnClickListener 
{

	View rowSelected     = null;
	
	myRadio  myRadio     = new myRadio();
	
	boolean  playNow     = true;
	
	Context  myContext;
	Activity myActivity;
	ConfigFile cl_config;
	String   pathFile;  
	
	int position;
	ImageView imgv;
	
	public myOnClickListener(Context context, Activity act, String file)
	{        
     	myContext       = context;
     	myActivity      = act;
     	cl_config       = new ConfigFile(context);
     	pathFile        = file;
     	
     	// The icon view is looked up once, so the activity's layout must already contain
     	// stopstart_img when this listener is built.
     	imgv            = (ImageView)myActivity.findViewById(R.id.stopstart_img);
        
	}
	
	@Override
	public void onClick(View v) 
	{		        
		if(myRadio.getMusicOn()==true) // se in riproduzione
		{			
			 myRadio.stopRadio();
			 imgv.setImageResource(R.drawable.no_sound);
			 
		}else{
			
			 myRadio.startRadio(pathFile);
			 imgv.setImageResource(R.drawable.si_sound);
			 
		}
		
	}
	
	
	/**
	 * Stops playback but leaves the icon as it is.
	 */
	public void stopRadio()
	{
		myRadio.stopRadio();	
	}
	
	
	public class myRadio
	{	
			private MediaPlayer Radio  ;						
			private boolean musicOn  = false;
		
			private void setMusicOn(boolean Stato)
			{			
				String StatoString = "";
			
				musicOn = Stato;
			
				if(Stato == true){
				
				      StatoString="ACCESA";
				
				}else{
				
				      StatoString="SPENTA"; 
				
				}
			
				cl_config.logMsg("STATO RADIO="+StatoString);
			
			}		
					
			
			// nS is the name of a field in R.raw, resolved by reflection
			public void startRadio(String nS)
			{	
				setMusicOn(true);				
				int rsx=0;
				
				try 
			    {
			              // A failed lookup is only printed, and rsx stays at 0.
			              rsx  = R.raw.class.getField(nS).getInt(null);

					} catch (IllegalArgumentException e) 
					{	
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (NoSuchFieldException e) {
						e.printStackTrace();
					}
			
				Radio = MediaPlayer.create(myContext, rsx );		   		
		   		Radio.setVolume(100,100);		                
				// Without this listener, musicOn would stay true after the sound ends, and the
				// next click would call stop instead of start.
				Radio.setOnCompletionListener(new myOnCompletionListener());		
				Radio.start();				
				
				cl_config.logMsg("IN RIPRODUZIONE="+nS);
			}
			
			public void stopRadio()
			{
				// Radio stays null until the first startRadio, so stop and release run only while
				// the flag says playing.
				if(getMusicOn()==true)
				{
					// The flag is cleared first, so later stopRadio calls skip the released
					// player; the next startRadio creates a new one.
					setMusicOn(false);
					Radio.stop();
					Radio.release();					
				}				
			}

			public boolean getMusicOn()
			{
				return musicOn;  
			}
			
				    
		    public class myOnCompletionListener implements MediaPlayer.OnCompletionListener 
		    {

				@Override
				public void onCompletion(MediaPlayer mp) 
				{
						stopRadio();
						imgv.setImageResource(R.drawable.no_sound);
				}
										
			}	
						
	}
}
