package org.sysanix.tools;

import java.io.File;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;

/**
 * Writes the build number to a properties file.
 * 
 * @goal buildnumber
 */
public class BuildNumberMojo extends AbstractMojo {

	/**
	 * The output properties file.
	 * 
	 * @parameter
	 */
	private File outputPath;

	/**
	 * The build directory.
	 * 
	 * @parameter
	 */
	private File buildDirectory;

	/**
	 * The base directory.
	 * 
	 * @parameter
	 */
	private File basedir;

	BuildNumber buildNumber = new BuildNumber();

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.apache.maven.plugin.AbstractMojo#execute()
	 */
	public void execute() throws MojoExecutionException, MojoFailureException {
		// With no outputPath configured, the file defaults to
		// generated-resources/buildnumber.properties under buildDirectory. This must run before
		// the setters so BuildNumber receives the resolved path.
		if (this.outputPath == null) {
			this.outputPath = new File(new File(this.buildDirectory,
					"generated-resources"), "buildnumber.properties");
		}
		buildNumber.setOutputPath(outputPath);
		buildNumber.setBuildDirectory(buildDirectory);
		buildNumber.setBasedir(basedir);
		this.getLog().info("buildnumber.outputPath=" + this.outputPath);
		try {
			String buildNumberString = buildNumber.execute(true);
			this.getLog().info("\tbuild.number=" + buildNumberString);

		} catch (Exception ex) {
			// Any failure is rethrown with the original as its cause, so Maven fails the build.
			throw new MojoExecutionException("Exception: ", ex);
		}

	}

}
