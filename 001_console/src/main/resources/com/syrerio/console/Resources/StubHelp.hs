<?xml version='1.0' encoding='ISO-8859-1' ?>
<!DOCTYPE helpset PUBLIC "-//Sun Microsystems Inc.//DTD JavaHelp HelpSet Version 2.0//EN" "http://java.sun.com/products/javahelp/helpset_2_0.dtd">
<!-- Help set of the console (ConsoleHelpBean): one page, "top", and its table of contents. -->
<helpset version="2.0">
  <title>Console Help</title>
  <maps>
    <homeID>top</homeID>
    <mapref location="StubHelpMap.jhm"/>
  </maps>
  <view>
    <name>TOC</name>
    <label>Contents</label>
    <type>javax.help.TOCView</type>
    <data>StubHelpTOC.xml</data>
  </view>
</helpset>
