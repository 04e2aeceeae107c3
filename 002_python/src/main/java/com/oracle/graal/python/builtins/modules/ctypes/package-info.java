/**
 * Turns off the listed Truffle DSL warning categories for every class in this package.
 */
@SuppressPackageWarnings({"truffle-inlining", "truffle-sharing", "truffle-limit", "deprecated", "truffle-static-method"})
package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.truffle.api.dsl.SuppressPackageWarnings;
