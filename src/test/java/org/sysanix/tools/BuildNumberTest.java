/*
 * Runs the Maven and Ant wrappers against a fresh temporary folder used as both base and build
 * directory, so each test starts counting with no counter file and can read the generated copy
 * back.
 */
package org.sysanix.tools;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BuildNumberTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Reads the copy at the default output path, which applies because no test sets one before its
	 * first run.
	 */
	private String generated() throws Exception {
		return new String(Files.readAllBytes(new File(folder.getRoot(),
				"generated-resources/buildnumber.properties").toPath()));
	}

	@Test
	public void mojoCountsEachRun() throws Exception {
		BuildNumberMojo mojo = new BuildNumberMojo();
		// These private fields are set by reflection.
		for (String name : new String[] { "basedir", "buildDirectory" }) {
			Field field = BuildNumberMojo.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(mojo, folder.getRoot());
		}
		mojo.execute();
		mojo.execute();
		// Two runs from an empty folder give 1, then 2.
		assertTrue(generated().contains("build.number=2"));
	}

	@Test
	public void taskWritesNumberAndReportsFailure() throws Exception {
		BuildNumberTask task = new BuildNumberTask();
		task.setProject(new Project());
		task.setBasedir(folder.getRoot());
		task.setBuildDirectory(folder.getRoot());
		task.execute();
		assertTrue(generated().contains("build.number=1"));
		// This path's parent is a regular file, so no directory can be made and writing fails.
		File bad = new File(folder.newFile("afile"), "x.properties");
		task.setOutputPath(bad);
		try {
			task.execute();
			fail();
		} catch (BuildException e) {
			// The failure must surface as a BuildException naming the unwritable path.
			assertTrue(e.getMessage().contains(bad.getPath()));
		}
	}

}
