package jp.pribevex.android.furoneko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jp.pribevex.android.furoneko.AnimalInfo.AnimalAttitude;

import org.junit.Test;

/**
 * Checks AnimalInfo against the app's real drawables. For every attitude, the base colour, face
 * mood and pose series must follow the attitude and the randomly chosen direction. An animal
 * without images must give -1, and isChange must react to each displayed field but not to a fresh
 * random direction.
 */
public class AnimalInfoTest extends FuroNekoTestCase {

	private String name(int resId) {
		// getResourceEntryName throws for an unknown id, so -1 is shown as "-" and a failing
		// comparison reports it instead.
		return resId == -1 ? "-" : app.getResources().getResourceEntryName(resId);
	}

	@Test
	public void pictureFollowsAttitudeAndDirection() {
		Object[][] cases = {
				// attitude, base colour, face mood
				{ AnimalAttitude.Default, "def", "def" }, { AnimalAttitude.Happy, "def", "def" },
				{ AnimalAttitude.Dead, "blue", "dead" }, { AnimalAttitude.Angry, "def", "agy" },
				{ AnimalAttitude.Cry, "def", "cry" }, { AnimalAttitude.OverHeat, "red", "heat" },
				{ AnimalAttitude.Hungry, "def", "hgry" },
		};
		for (Object[] c : cases) {
			AnimalInfo cat = new AnimalInfo(5, 1, 0, CommonDefs.MSGTEXT_SIZE_M);
			cat.setAttitude((AnimalAttitude) c[0]);
			// Repeated 20 times so that the random direction, face and pose take several values
			// for each attitude.
			for (int i = 0; i < 20; i++) {
				cat.updateDiect();
				String base = name(cat.getFaceBaseResourceId());
				// The direction is the base name's last segment, as in "base_red_bk" giving "bk".
				// The animal, face and pose names must then use the same direction.
				String dir = base.substring(base.lastIndexOf('_') + 1);
				assertEquals("base_" + c[1] + "_" + dir, base);
				assertEquals("ani_5_" + dir, name(cat.getAnimalTypeResourceId()));
				assertTrue(c[0] + " " + name(cat.getFaceResourceId()),
						name(cat.getFaceResourceId()).matches("face_" + c[2] + "_" + dir + "_\\d+"));
				assertTrue(name(cat.getPoseResourceId()), name(cat.getPoseResourceId()).startsWith(dir.equals("bk") ? "pose_bk_" : "pose_def_"));
			}
		}
	}

	@Test
	public void catWithoutImagesGivesNoId() {
		AnimalInfo cat = new AnimalInfo(1, 1, 0, CommonDefs.MSGTEXT_SIZE_M);
		cat.updateDiect();
		// Animal 1 has no images, so its resource id is expected to be -1.
		assertEquals(-1, cat.getAnimalTypeResourceId());
	}

	@Test
	public void changeMeansAnotherPicture() {
		AnimalInfo shown = new AnimalInfo(2, 1, 0, CommonDefs.MSGTEXT_SIZE_M);
		AnimalInfo same = new AnimalInfo(2, 1, 0, CommonDefs.MSGTEXT_SIZE_M);
		// A new random direction on one side must still not count as a change.
		same.updateDiect();
		assertFalse(shown.isChange(same));
		same.setAttitude(AnimalAttitude.Cry);
		assertTrue(shown.isChange(same));
		assertTrue(shown.isChange(new AnimalInfo(3, 1, 0, CommonDefs.MSGTEXT_SIZE_M)));
		assertTrue(shown.isChange(new AnimalInfo(2, 2, 0, CommonDefs.MSGTEXT_SIZE_M)));
		assertTrue(shown.isChange(new AnimalInfo(2, 1, 4, CommonDefs.MSGTEXT_SIZE_M)));
		assertTrue(shown.isChange(new AnimalInfo(2, 1, 0, CommonDefs.MSGTEXT_SIZE_LL)));
	}
}
