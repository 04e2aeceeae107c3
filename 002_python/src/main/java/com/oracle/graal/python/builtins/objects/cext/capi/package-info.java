/**
 * Silences the listed Truffle DSL and deprecation warnings across this whole package.
 */
@SuppressPackageWarnings({"truffle-inlining", "truffle-sharing", "truffle-neverdefault", "truffle-limit", "deprecated",
        "truffle-static-method"})
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.truffle.api.dsl.SuppressPackageWarnings;
