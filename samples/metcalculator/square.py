# Value function for python.json: squares each gage value (in mm)
def operate(x):
    return x * x

def getUnits():
    return "MM"
