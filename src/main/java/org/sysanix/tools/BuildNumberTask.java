/*
 * Wraps the build number generator as an Ant task: Ant passes each attribute to a setter, which
 * forwards it to one shared BuildNumber instance, and execute then runs that instance and logs the
 * number.
 */
package org.sysanix.tools;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class BuildNumberTask extends Task {

	BuildNumber buildNumber = new BuildNumber();

	public void setBuildDirectory(File buildDirectory) {
		this.buildNumber.setBuildDirectory(buildDirectory);
	}

	public void setBasedir(File basedirectory) {
		this.buildNumber.setBasedir(basedirectory);
	}

	public void setOutputPath(File outputPath) {
		buildNumber.setOutputPath(outputPath);
	}

	public void execute() throws BuildException {
		try {
			String buildNumberGenerated = buildNumber.execute(true);
			log("[INFO] Generated build number=" + buildNumberGenerated + " in "
					+ buildNumber.getOutputPath().getAbsolutePath());
		} catch (Exception e) {
			// Any failure from the generator is rethrown as BuildException so that Ant fails the
			// build.
			throw new BuildException(e);
		}
	}

}
