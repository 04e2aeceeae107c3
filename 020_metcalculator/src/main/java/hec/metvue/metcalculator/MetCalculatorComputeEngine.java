package hec.metvue.metcalculator;

import hec.metvue.metcalculator.functions.implementation.OperationBlock;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;

import java.util.List;
import java.util.logging.Level;

public class MetCalculatorComputeEngine
{
    private final List<OperationBlock> operators;
    
	 /**
	  * Create a compute engine for the provided list of OperationBlocks.
	  * @param operators	Set of command blocks to execute.
	  */
    public MetCalculatorComputeEngine(List<OperationBlock> operators)
    {
        this.operators = operators;
    }

	 /**
	  * Execute each OperationBlock in order. Failures are logged and the next block is run.
	  * @return	True if every block succeeded, false if any block failed.
	  */
    public boolean run() 
    {
		 // Set to false when any block fails.
		 boolean retval = true;
		 int blockCounter = 0;
		 for (OperationBlock block : operators)
		 {
			  blockCounter++;
			  try 
			  {				  
				  // Requesting every available TIN from the block is what drives the computation.
				  block.getAvailableTins().forEach(block::getTin);
			  }
			  catch (Exception e)
			  {
				  retval = false;
				  // Copied to an effectively final local so the logging lambda can capture it.
				  int blockNumber = blockCounter;
				  MetCalculatorLoggerManager.getLogger(MetCalculatorComputeEngine.class).log(Level.SEVERE, e, () -> "Command block " + blockNumber + " failed. Aborting...");
				  e.printStackTrace();
			  }
			  finally 
			  {
				  // Consumers are closed whether the block succeeded or failed, before the next
				  // block starts.
				  block.closeConsumers();
			  }
		 }

		 return retval;
    }
}
