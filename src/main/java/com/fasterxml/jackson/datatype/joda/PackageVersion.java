/*
 * Exposes this artifact's Jackson version, parsed once from fixed version, group and artifact
 * strings into the constant that version() returns.
 */
package com.fasterxml.jackson.datatype.joda;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.core.Versioned;
import com.fasterxml.jackson.core.util.VersionUtil;

public final class PackageVersion
    implements Versioned
{
    public final static Version VERSION = VersionUtil.parseVersion(
            "2.12.0-rc1", "com.fasterxml.jackson.datatype", "jackson-datatype-joda");

    @Override
    public Version version() {
        return VERSION;
    }
}
