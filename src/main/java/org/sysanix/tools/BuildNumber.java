package org.sysanix.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Keeps the build number in buildnumber.properties in the base directory.
 */
public class BuildNumber {

	private File outputPath;

	private File buildDirectory;

	private File basedir;

	public void setOutputPath(File outputPath) {
		this.outputPath = outputPath;
	}

	public File getOutputPath() {
		return outputPath;
	}

	public void setBuildDirectory(File buildDirectory) {
		this.buildDirectory = buildDirectory;
	}

	public void setBasedir(File basedir) {
		this.basedir = basedir;
	}

	/**
	 * Reads the last number (0 at first), adds one when increment is true,
	 * stores it back and writes it to the output path.
	 */
	public String execute(boolean increment) throws IOException {
		File counter = new File(basedir, "buildnumber.properties");
		Properties properties = new Properties();
		if (counter.exists()) {
			try (FileInputStream in = new FileInputStream(counter)) {
				properties.load(in);
			}
		}
		String number = String.valueOf(Integer.parseInt(properties.getProperty(
				"build.number", "0")) + (increment ? 1 : 0));
		properties.setProperty("build.number", number);
		if (outputPath == null) {
			outputPath = new File(new File(buildDirectory, "generated-resources"),
					"buildnumber.properties");
		}
		outputPath.getParentFile().mkdirs();
		for (File file : new File[] { counter, outputPath }) {
			try (FileOutputStream out = new FileOutputStream(file)) {
				properties.store(out, null);
			}
		}
		return number;
	}

}
