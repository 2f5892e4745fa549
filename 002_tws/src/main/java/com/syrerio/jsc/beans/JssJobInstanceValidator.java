package com.syrerio.jsc.beans;

/**
 * Checks the changes of a job instance; the engine plug-in's validator refuses the bad ones.
 */
public class JssJobInstanceValidator extends JssModelValidator {
}
