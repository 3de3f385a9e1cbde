package com.zenmerix.mp.models;

/**
 * Reply of an herb prescription edit, handed to IPrescribeView. No screen reads its fields yet.
 */
public class PrescHerbModel {
}
