/*
 * Keeps the bathe-with-item and drink scenarios in a list and forwards frame, status and step
 * calls to the current one. startScenario stops the current scenario before switching, then starts
 * the new one with a parameter whose meaning depends on the id.
 */
package jp.pribevex.android.furoneko.scenario;

import java.util.ArrayList;
import java.util.List;

public class ScenarioManager {

	/**
	 * These values double as indexes into mScenarioList, matching the order the constructor adds
	 * scenarios.
	 */
	public static final int ANIME_BATHE_WITH_ITEM = 0;
	public static final int ANIME_DRINK = 1;
	
	private static List <Scenario> mScenarioList;
	private Scenario mScenario;
	private int mAnimeId = -1;

	public ScenarioManager() {
		mScenarioList = new ArrayList<Scenario>();

		mScenarioList.add(new BatheWithItemScenario());
		mScenarioList.add(new DrinkScenario());

		setAnimeId(ANIME_BATHE_WITH_ITEM);
		mScenario = mScenarioList.get(ANIME_BATHE_WITH_ITEM);
	}

	public ImageInfo getAnimeFrameImageInfo() {
		return (mScenario != null ? mScenario.getAnimeFrameImageInfo() : null);
	}

	// STATUS_STOP is the status reported when no scenario is set
	public int getScenarioStatus() {
		return (mScenario != null ? mScenario.getStatus() : Scenario.STATUS_STOP);
	}

	public void startScenario(int animeId, int param) {
		// Stops the outgoing scenario before its reference is replaced.
		stopScenario();
		setAnimeId(animeId);
		// animeId is used directly as a list index, so only 0 or 1 are accepted.
		mScenario = mScenarioList.get(animeId);
		if (animeId == ANIME_DRINK) {
			((DrinkScenario) mScenario).startWithStatus(param);
		} else if (animeId == ANIME_BATHE_WITH_ITEM) {
			((BatheWithItemScenario) mScenario).startWithItem(param);
		} else {
			mScenario.start();
		}
	}

	public void stopScenario() {
		if (mScenario != null)
			mScenario.stop();
	}

	public int doScenario() {
		return (mScenario != null ? mScenario.doScenario() : Scenario.STATUS_STOP); 
	}
	
	
	public void setAnimeId(int animeId) {
		mAnimeId = animeId;
	}

	public int getAnimeId() {
		return mAnimeId;
	}
	
	
}
