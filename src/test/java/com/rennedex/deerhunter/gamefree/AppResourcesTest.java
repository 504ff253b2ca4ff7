/*
 * Robolectric tests that check the app's packaged resources: the manifest's label, icon, banner,
 * theme and Play services metadata, that each generated R constant resolves to a resource of
 * matching type and name, that the ads attributes parse from XML attributes, and that themes set
 * the expected window flags and drawables load. All tests share one application and its Resources,
 * obtained when the test instance is built, and need no call order.
 */
package com.rennedex.deerhunter.gamefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final Resources res = app.getResources();

	@Test
	public void appStartsFromItsManifest() throws Exception {
		PackageManager pm = app.getPackageManager();
		ApplicationInfo info = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
		assertEquals("Hunting Game", info.loadLabel(pm).toString());
		assertEquals(R.drawable.app_icon, info.icon);
		assertEquals(R.drawable.app_banner, info.banner);
		assertEquals(R.style.UnityThemeSelector, info.theme);
		assertEquals(res.getInteger(R.integer.google_play_services_version),
				info.metaData.getInt("com.google.android.gms.version"));
	}

	@Test
	public void everyIdOfEachRNamesItsResource() throws Exception {
		for (Class<?> r : new Class<?>[] { R.class, com.unity3d.ads.R.class,
				com.zenbevio.purchasing.R.class, com.zenbevio.purchasing.googleplay.R.class }) {
			for (Class<?> type : r.getDeclaredClasses()) {
				// styleable holds attribute arrays and indexes rather than resource ids, so getInt
				// and getResourceTypeName cannot be applied to its fields.
				if (type.getSimpleName().equals("styleable")) continue;
				for (Field field : type.getFields()) {
					int id = field.getInt(null);
					// The field's text is the failure message, naming the constant that does not
					// match.
					assertEquals(field.toString(), type.getSimpleName(), res.getResourceTypeName(id));
					// Entry names may hold dots that R fields write as underscores, as
					// Theme.IAPTheme becomes Theme_IAPTheme.
					assertEquals(field.toString(), field.getName(), res.getResourceEntryName(id).replace('.', '_'));
				}
			}
		}
	}

	@Test
	public void adsAttrsReadsAnAdViewsAttributes() {
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(com.unity3d.ads.R.attr.adSize, "BANNER")
				.addAttribute(com.unity3d.ads.R.attr.adUnitId, "unit-1").build();
		TypedArray a = app.obtainStyledAttributes(attrs, com.unity3d.ads.R.styleable.AdsAttrs);
		assertEquals("BANNER", a.getString(com.unity3d.ads.R.styleable.AdsAttrs_adSize));
		assertEquals("unit-1", a.getString(com.unity3d.ads.R.styleable.AdsAttrs_adUnitId));
		// Only the two attributes given are present, so adSizes reads as absent.
		assertFalse(a.hasValue(com.unity3d.ads.R.styleable.AdsAttrs_adSizes));
	}

	@Test
	public void stylesApplyAsThemesAndDrawablesLoad() {
		assertWindow(R.style.VrActivityTheme, true, false);
		assertWindow(R.style.UnityThemeSelector, true, false);
		assertWindow(R.style.Theme_IAPTheme, false, true);
		for (int id : new int[] { R.drawable.app_banner, R.drawable.app_icon, R.drawable.unity_static_splash }) {
			assertNotNull(res.getDrawable(id, null));
		}
	}

	/**
	 * A fresh theme per call keeps one style from leaking into another; a flag the style never
	 * sets reads as false.
	 */
	private void assertWindow(int style, boolean fullscreen, boolean translucent) {
		Resources.Theme theme = res.newTheme();
		theme.applyStyle(style, true);
		TypedArray a = theme.obtainStyledAttributes(
				new int[] { android.R.attr.windowFullscreen, android.R.attr.windowIsTranslucent });
		assertEquals(fullscreen, a.getBoolean(0, false));
		assertEquals(translucent, a.getBoolean(1, false));
	}
}
