rem runs a tool from the installation two levels up
java -cp ../../lib/tools.jar Tool %*
